/*
 * Builds a Config from a book's XML while a SAX parser streams it. startElement records the tag
 * name and copies that tag's attributes into a fresh table. For book, bookconfig, page, sentence
 * and word tags it also fills config or creates the matching model object. characters writes the
 * trimmed text of setting tags into the open BookConfig, and endElement attaches each finished
 * object to its parent. The fields bookConfig, page, sentence and word carry open objects between
 * callbacks, so words must sit inside sentences inside pages, and setting tags must come after a
 * bookconfig start tag.
 */
package com.zendanor.readersdk.controller.saxHandler;

import android.text.TextUtils;

import com.zendanor.readersdk.Utils.Utils;
import com.zendanor.readersdk.model.config.BookConfig;
import com.zendanor.readersdk.model.config.Config;
import com.zendanor.readersdk.model.config.Page;
import com.zendanor.readersdk.model.config.Sentence;
import com.zendanor.readersdk.model.config.Word;

import java.util.Hashtable;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BookHandler extends DefaultHandler {

    /**
     * Tag and attribute names are compared case-sensitively with qNames, so "thumbnailImage"
     * matches only that exact camel case while every other name here is lower case.
     */
    private static final String BOOK = "book";
    private static final String BOOK_ID = "id";
    private static final String BOOK_FORMAT= "format";
    private static final String BOOK_CONFIG = "bookconfig";
    private static final String PAGE_MODE = "pagemode";
    private static final String PAGE_FLIP_SOUND = "pageflipsound";
    private static final String AUTO_PRESENTATION = "autopresentation";
    private static final String SHOW_PAGE_THUMBNAILS = "showpagethumbnails";
    private static final String TOOL_BAR_AUTO_HIDE = "toolbarautohide";
    private static final String SHOW_PAGE_NUMBER = "showpagenumber";
    private static final String SHOW_PREV_PAGE_BUTTON = "showprevpagebutton";
    private static final String SHOW_NEXT_PAGE_BUTTON = "shownextpagebutton";
    private static final String SHOW_FIRST_PAGE_BUTTON = "showfirstpagebutton";
    private static final String SHOW_LAST_PAGE_BUTTON = "showlastpagebutton";
    private static final String SHOW_GO_TO_PAGE_CONTROL = "showgotopagecontrol";
    private static final String SHOW_PLAY_BUTTON = "showplaybutton";
    private static final String SHOW_STOP_BUTTON = "showstopbutton";
    private static final String SHOW_VOLUME_CONTROL = "showvolumecontrol";

    /**
     * Attributes read by setPage; width, height, highlightcolor and highlightalpha are also read
     * by setWord, and highlightalpha by setSentence.
     */
    private static final String PAGE = "page";
    private static final String PAGE_NUMBER = "number";
    private static final String IMAGE = "image";
    private static final String THUMBNAIL_IMAGE = "thumbnailImage";
    private static final String AUDIO = "audio";
    private static final String AUTO_FLIP_DELAY = "autoflipdelay";
    private static final String HIGHLIGHT_ALPHA = "highlightalpha";
    private static final String HIGHLIGHT_COLOR = "highlightcolor";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";

    private static final String SENTENCE = "sentence";
    private static final String WORD = "word";
    private static final String LABEL = "label";
    private static final String TIME = "time";
    private static final String START_X = "sx";
    private static final String START_Y = "sy";

    /**
     * Receives the book id and format and the BookConfig, and endElement adds pages to the list
     * its getPages returns, creating no list itself.
     */
    private Config config;
    /**
     * Replaced at every start tag, so it holds only the attributes of the most recently opened
     * element; a missing attribute reads back as null from Hashtable.get.
     */
    private Hashtable<String, String> attributeTable;
    private BookConfig bookConfig;
    /**
     * page, sentence and word each hold the most recently started object of their kind until its
     * end tag attaches it; a later start tag of the same kind replaces the reference.
     */
    private Page page;
    private Sentence sentence;
    private Word word;
    /**
     * Name of the most recently opened element; endElement leaves it unchanged, and its empty
     * start value makes characters ignore text before the first tag.
     */
    private String currentElement = "";

    /**
     * Fills the given Config in place during parsing; nothing is returned, so the caller reads the
     * result from that same object after the parse.
     */
    public BookHandler(Config config) {
        this.config = config;
    }


    /**
     * Only the exact lowercase text "on" gives true; "ON", "On", "off", null and empty all give
     * false.
     */
    private boolean getBooleanValueFromONOFFString(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.contentEquals("on")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The book tag has no model object of its own, so its id is stored as raw text and its format
     * through Utils.getIntValue straight into config.
     */
    private void setBook() {
        config.setBookId(attributeTable.get(BOOK_ID));
        config.setBookFormat(Utils.getIntValue(attributeTable.get(BOOK_FORMAT)));
    }

    /**
     * A new Page is made for each page tag and each attribute is copied, numbers through
     * Utils.getIntValue or getFloatValue. Example: <page number="3" image="p3.png"> gives image
     * "p3.png" and a null thumbnail image, because that key is absent from the table.
     */
    private void setPage() {
        page = new Page();
        page.setPageNumber(Utils.getIntValue(attributeTable.get(PAGE_NUMBER)));
        page.setImage(attributeTable.get(IMAGE));
        page.setThumbnailImage(attributeTable.get(THUMBNAIL_IMAGE));
        page.setAudio(attributeTable.get(AUDIO));
        page.setAutoFlipDelay(Utils.getIntValue(attributeTable.get(AUTO_FLIP_DELAY)));
        page.setHighLightAlpha(Utils.getFloatValue(attributeTable.get(HIGHLIGHT_ALPHA)));
        page.setHighlightColor(attributeTable.get(HIGHLIGHT_COLOR));
        page.setWidth(Utils.getIntValue(attributeTable.get(WIDTH)));
        page.setHeight(Utils.getIntValue(attributeTable.get(HEIGHT)));
    }

    /**
     * Only highlightalpha comes from the sentence tag; its words are added later, one by one, in
     * endElement.
     */
    private void setSentence() {
        sentence = new Sentence();
        sentence.setHighlightAlpha(Utils.getFloatValue(attributeTable.get(HIGHLIGHT_ALPHA)));
    }

    private void setWord() {
        word = new Word();
        word.setLabel(attributeTable.get(LABEL));
        word.setTime(Utils.getIntValue(attributeTable.get(TIME)));
        word.setStartX(Utils.getIntValue(attributeTable.get(START_X)));
        word.setStartY(Utils.getIntValue(attributeTable.get(START_Y)));
        word.setWidth(Utils.getIntValue(attributeTable.get(WIDTH)));
        word.setHeight(Utils.getIntValue(attributeTable.get(HEIGHT)));
        word.setHighlightColor(attributeTable.get(HIGHLIGHT_COLOR));
        word.setHighlightAlpha(Utils.getFloatValue(attributeTable.get(HIGHLIGHT_ALPHA)));
    }


    @Override
    public void characters(char[] ch, int start, int length) {

        // Trimming drops the whitespace between tags: a run of newlines and spaces becomes empty
        // and is ignored, while " on " becomes "on".
        String value = new String(ch, start, length).trim();
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(currentElement)) {

                // Only setting tags are matched; text inside any other element falls through every
                // branch and is discarded. Each branch writes to bookConfig, which exists only
                // once a bookconfig start tag has been seen.
                if (TextUtils.equals(PAGE_MODE, currentElement)) {
                    // pagemode is the one numeric setting; every other branch goes through the
                    // on/off test.
                    bookConfig.setPageMode(Utils.getIntValue(value));
                } else if (TextUtils.equals(PAGE_FLIP_SOUND, currentElement)) {
                    bookConfig.setPageFlipSoundOn(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(AUTO_PRESENTATION, currentElement)) {
                    bookConfig.setAutoPresentationOn(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_PAGE_THUMBNAILS, currentElement)) {
                    bookConfig.setShowPageThumbnails(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(TOOL_BAR_AUTO_HIDE, currentElement)) {
                    bookConfig.setToolBarAutoHide(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_PAGE_NUMBER, currentElement)) {
                    bookConfig.setShowPageNumber(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_PREV_PAGE_BUTTON, currentElement)) {
                    bookConfig.setShowPrevPageButton(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_NEXT_PAGE_BUTTON, currentElement)) {
                    bookConfig.setShowNextPageButton(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_FIRST_PAGE_BUTTON, currentElement)) {
                    bookConfig.setShowFirstPageButton(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_LAST_PAGE_BUTTON, currentElement)) {
                    bookConfig.setShowLastPageButton(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_GO_TO_PAGE_CONTROL, currentElement)) {
                    bookConfig.setShowGoToPageControl(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_PLAY_BUTTON, currentElement)) {
                    bookConfig.setShowPlayButton(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_STOP_BUTTON, currentElement)) {
                    bookConfig.setShowStopButton(getBooleanValueFromONOFFString(value));
                } else if (TextUtils.equals(SHOW_VOLUME_CONTROL, currentElement)) {
                    bookConfig.setShowVolumeControl(getBooleanValueFromONOFFString(value));
                }
            }
        }


    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);


        // Objects are attached at their end tag, after their children were added, so a page enters
        // config's list already holding its sentences and words.
        if (TextUtils.equals(BOOK_CONFIG, qName)) {
            config.setBookConfig(bookConfig);
        }else if (TextUtils.equals(PAGE, qName)) {
            config.getPages().add(page);
        } else if (TextUtils.equals(SENTENCE, qName)) {
            // Attaches to whichever page and sentence objects were started most recently; there is
            // no lookup by number.
            page.getSentences().add(sentence);
        } else if (TextUtils.equals(WORD, qName)) {
            sentence.getWords().add(word);
        }


    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        currentElement = qName;
        int length = attributes.getLength();
        // A fresh table for each tag keeps one element's attributes out of the next element's
        // setter.
        attributeTable = new Hashtable<>();

        for (int i = 0; i < length; i++) {
            // Keys are attribute qNames; XML allows no duplicate attribute names on one tag, so no
            // entry is overwritten here.
            attributeTable.put(attributes.getQName(i), attributes.getValue(i));
        }

        // book writes straight into config, bookconfig only starts an empty BookConfig for
        // characters to fill, and any other tag just updates currentElement and the table.
        if (TextUtils.equals(BOOK, qName)) {
            setBook();
        } else if (TextUtils.equals(BOOK_CONFIG, qName)) {
            bookConfig = new BookConfig();
        } else if (TextUtils.equals(PAGE, qName)) {
            setPage();
        } else if (TextUtils.equals(SENTENCE, qName)) {
            setSentence();
        } else if (TextUtils.equals(WORD, qName)) {
            setWord();
        }
    }
}

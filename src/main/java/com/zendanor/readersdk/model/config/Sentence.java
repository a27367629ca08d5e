/*
 * Groups the ordered Word list of one sentence with a sentence-level highlight alpha; words starts
 * empty and getWords returns that live list, not a copy.
 */
package com.zendanor.readersdk.model.config;

import java.util.ArrayList;
import java.util.List;

public class Sentence {

    private float highlightAlpha;
    private List<Word> words = new ArrayList<>();

    public float getHighlightAlpha() {
        return highlightAlpha;
    }

    public List<Word> getWords() {
        return words;
    }

    public void setHighlightAlpha(float highlightAlpha) {
        
        this.highlightAlpha = highlightAlpha;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

}

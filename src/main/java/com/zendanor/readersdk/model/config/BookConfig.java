/*
 * Holds a book's viewer settings: an integer page mode, switches for automatic presentation and
 * page-flip sound, one visibility switch per toolbar control and a toolbar auto-hide switch. Every
 * value is a plain field with no validation or link between them, so a new instance has pageMode 0
 * and every switch false until set.
 */
package com.zendanor.readersdk.model.config;

public class BookConfig {

    /**
     * Any int is accepted; no range or set of allowed modes is enforced here.
     */
    private int pageMode;
    /**
     * The field carries the is prefix itself, so its accessor pair is isAutoPresentationOn and
     * setAutoPresentationOn; isPageFlipSoundOn below works the same way.
     */
    private boolean isAutoPresentationOn;
    private boolean isPageFlipSoundOn;
    /**
     * Each show flag is independent; setting one never changes another, so turning off a group of
     * controls takes one call per flag.
     */
    private boolean showFirstPageButton;
    private boolean showGoToPageControl;
    private boolean showLastPageButton;
    private boolean showNextPageButton;
    private boolean showPageNumber;
    private boolean showPageThumbnails;
    private boolean showPlayButton;
    private boolean showPrevPageButton;
    private boolean showStopButton;
    private boolean showVolumeControl;
    /**
     * No setter touches this together with the show flags, so auto-hide leaves them unchanged.
     */
    private boolean toolBarAutoHide;
    
    public int getPageMode() {
        return pageMode;
    }
    
    public boolean isAutoPresentationOn() {
        return isAutoPresentationOn;
    }
    
    public boolean isPageFlipSoundOn() {
        return isPageFlipSoundOn;
    }
    
    /**
     * Getters for the show flags add an is prefix while their setters keep the plain name, e.g.
     * field showPageNumber pairs isShowPageNumber with setShowPageNumber.
     */
    public boolean isShowFirstPageButton() {
        return showFirstPageButton;
    }
    
    public boolean isShowGoToPageControl() {
        return showGoToPageControl;
    }
    
    public boolean isShowLastPageButton() {
        return showLastPageButton;
    }
    
    public boolean isShowNextPageButton() {
        return showNextPageButton;
    }
    
    public boolean isShowPageNumber() {
        return showPageNumber;
    }
    
    public boolean isShowPageThumbnails() {
        return showPageThumbnails;
    }
    
    public boolean isShowPlayButton() {
        return showPlayButton;
    }
    
    public boolean isShowPrevPageButton() {
        return showPrevPageButton;
    }
    
    public boolean isShowStopButton() {
        return showStopButton;
    }
    
    public boolean isShowVolumeControl() {
        return showVolumeControl;
    }
    
    public boolean isToolBarAutoHide() {
        return toolBarAutoHide;
    }
    
    public void setAutoPresentationOn(boolean isAutoPresentationOn) {
        this.isAutoPresentationOn = isAutoPresentationOn;
    }
    
    public void setPageFlipSoundOn(boolean isPageFlipSoundOn) {
        this.isPageFlipSoundOn = isPageFlipSoundOn;
    }
    
    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }
    
    public void setShowFirstPageButton(boolean showFirstPageButton) {
        this.showFirstPageButton = showFirstPageButton;
    }
    
    public void setShowGoToPageControl(boolean showGoToPageControl) {
        this.showGoToPageControl = showGoToPageControl;
    }
    
    public void setShowLastPageButton(boolean showLastPageButton) {
        this.showLastPageButton = showLastPageButton;
    }
    
    public void setShowNextPageButton(boolean showNextPageButton) {
        this.showNextPageButton = showNextPageButton;
    }
    
    public void setShowPageNumber(boolean showPageNumber) {
        this.showPageNumber = showPageNumber;
    }
    
    public void setShowPageThumbnails(boolean showPageThumbnails) {
        this.showPageThumbnails = showPageThumbnails;
    }
    
    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
    }
    
    public void setShowPrevPageButton(boolean showPrevPageButton) {
        this.showPrevPageButton = showPrevPageButton;
    }
    
    public void setShowStopButton(boolean showStopButton) {
        this.showStopButton = showStopButton;
    }
    
    public void setShowVolumeControl(boolean showVolumeControl) {
        this.showVolumeControl = showVolumeControl;
    }
    
    public void setToolBarAutoHide(boolean toolBarAutoHide) {
        this.toolBarAutoHide = toolBarAutoHide;
    }

}

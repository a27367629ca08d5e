/*
 * Holds app text configuration: view-all labels keyed by tab id, playback labels keyed by content
 * type, and static page links, all read from JSON and able to travel in a Parcel. Both lookup
 * methods scan their list from the front and return the first entry whose key matches
 * case-insensitively, or null when none does.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicObject implements Parcelable{

    @SerializedName("staticPageUrl")
    private WebURLObject mWebURLObject;

    @SerializedName("viewAll_Text")
    private ArrayList<ViewAllTextObject> mViewAllTxtList;

    @SerializedName("playBackText")
    private ArrayList<PlaybackTextObject> mPlaybackTxtList;

    /**
     * The view-all list is read before the playback list, then the static page links, the same
     * order writeToParcel uses. Reversing one side would build each list with the other's creator.
     */
    protected DynamicObject(Parcel in) {
        mViewAllTxtList = in.createTypedArrayList(ViewAllTextObject.CREATOR);
        mPlaybackTxtList = in.createTypedArrayList(PlaybackTextObject.CREATOR);
        // writeSerializable accepts only a Serializable, so WebURLObject is one; it is rebuilt by
        // Java serialization rather than by a creator, hence the cast.
        mWebURLObject = (WebURLObject) in.readSerializable();
    }

    public static final Creator<DynamicObject> CREATOR = new Creator<DynamicObject>() {
        @Override
        public DynamicObject createFromParcel(Parcel in) {
            return new DynamicObject(in);
        }

        @Override
        public DynamicObject[] newArray(int size) {
            return new DynamicObject[size];
        }
    };

    /**
     * Example: with entries typed Show and Movie, getPlaybackTextObject("show") returns the Show
     * entry. Entries with a null type are skipped, and a null showName matches nothing because
     * equalsIgnoreCase(null) is false.
     */
    public PlaybackTextObject getPlaybackTextObject(String showName){
        if(mPlaybackTxtList != null && mPlaybackTxtList.size() > 0){
            for(int i = 0; i<mPlaybackTxtList.size(); i++){
                if(mPlaybackTxtList.get(i).getContentType() != null &&
                                                    mPlaybackTxtList.get(i).getContentType().equalsIgnoreCase(showName)){
                    return mPlaybackTxtList.get(i);
                }
            }
        }
        return null;
    }

    public ArrayList<PlaybackTextObject> getPlaybackTxtList() {
        return mPlaybackTxtList;
    }

    /**
     * Same scan as getPlaybackTextObject but over tab ids; when tab ids repeat, the earliest entry
     * wins.
     */
    public ViewAllTextObject getViewAllTextObject(String tabId){
        if(mViewAllTxtList != null && mViewAllTxtList.size() > 0){
            for(int i = 0; i<mViewAllTxtList.size(); i++){
                if(mViewAllTxtList.get(i).getTabId() != null &&
                                        mViewAllTxtList.get(i).getTabId().equalsIgnoreCase(tabId)){
                    return mViewAllTxtList.get(i);
                }
            }
        }
        return null;
    }

    public ArrayList<ViewAllTextObject> getViewAllTxtList() {
        return mViewAllTxtList;
    }

    public WebURLObject getWebURLObject() {
        return mWebURLObject;
    }

    public void setPlaybackTxtList(ArrayList<PlaybackTextObject> playbackTxtList) {
        this.mPlaybackTxtList = playbackTxtList;
    }

    public void setViewAllTxtList(ArrayList<ViewAllTextObject> viewAllTxtList) {
        this.mViewAllTxtList = viewAllTxtList;
    }

    public void setWebURLObject(WebURLObject webURLObject) {
        this.mWebURLObject = webURLObject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null, so a missing list survives the round trip as null.
        parcel.writeTypedList(mViewAllTxtList);
        parcel.writeTypedList(mPlaybackTxtList);
        parcel.writeSerializable(mWebURLObject);
    }
}

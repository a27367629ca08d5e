/*
 * Static helpers for the TV app: value conversions (minutes to hours, dp to pixels, lenient int
 * parsing), QR bitmap creation, dialogs and toasts, device and OS checks, Gson round trips for
 * BedTime and ChildDetails, and upkeep of the play-next list. The play-next methods share one id
 * set stored through UserPrefs. addPlayNextMediaId and removePlayNextMediaId edit that set one id
 * at a time. updatePlayNextFromRows sends each non-ebook home row to WatchNextHelper and then
 * calls removeStalePlayNext, which drops stored ids missing from the rows and replaces the stored
 * set with the row ids. updatePlayNextFromRows and refreshPlayNext do nothing unless
 * isProductionBuild and isOreoOrLater both return true.
 */
package com.quanoza.tv.vootkids.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.Toast;

import com.android.tvlogin.jio.model.PartnerUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.jobshecdule.ChildDetails;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.BedTime;
import com.quanoza.tv.vootkids.recomendation.playNext.WatchNextHelper;
import com.quanoza.tv.vootkids.util.config.AppConstants;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppHelper {

    public static String getAppVersion() {
        return "1.14.4";
    }

    // Converts minutes to hours; the first screen-time option maps to a fixed value.
    public static Float minutesToHours(Float selectedValue) {
        // selectedValue must be non-null, because equals is called on it. Any other value is
        // divided by 60, so 90 minutes gives 1.5.
        if (selectedValue.equals(AppConstants.firstScreenTimeMinutes))
            return AppConstants.ratioOneSixth;
        return selectedValue / 60.0F;
    }

    /**
     * Returns null when qrText is null or empty, or when encoding throws. The exception is logged
     * and not rethrown.
     */
    public static Bitmap generateQrCode(Context context, String qrText) {
        if (!TextUtils.isEmpty(qrText)) {
            BarcodeEncoder qrCodeWriter = new BarcodeEncoder();
            try {
                // The width and height come from dimension resources in pixels and are truncated
                // to int before encoding.
                int width = (int) context.getResources().getDimension(R.dimen.qr_code_width);
                int height = (int) context.getResources().getDimension(R.dimen.qr_code_height);
                return qrCodeWriter.encodeBitmap(qrText, BarcodeFormat.QR_CODE, width, height);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        return null;
    }

    /**
     * The cancel button has a null listener, so it only dismisses the dialog. The dialog is
     * already showing when it is returned.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOkListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showToast(Context context, String message) {
        // A long toast is centred on screen with zero offsets, not shown at the default bottom
        // position.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Reads through the application instance, so callers need no Context.
        return Settings.Secure.getString(DroozerApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isFireTvDevice() {
        return Build.MODEL != null && Build.MODEL.contains("AFT");
    }

    public static boolean isJioTvDevice() {
        return PartnerUtils.Companion.isJioTV("androidTv");
    }

    /**
     * Lenient parse from toString() of any object. Null, blank or non-numeric input gives 0. For
     * example, " 42 " gives 42, while "4.2" and out-of-range values like "3000000000" throw
     * NumberFormatException inside and give 0.
     */
    public static int parseIntSafe(Object value) {
        if (value == null || value.toString().trim().isEmpty()) {
            return 0;
        }
        int parseResult = 0;
        try {
            parseResult = Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return parseResult;
    }

    /**
     * Resizes only the first occurrence of substring. It applies only when both strings are
     * non-empty and substring is strictly shorter than text, so an equal-length substring returns
     * an unstyled copy. For "Hello World" and "World", the span covers indices 6 to 11. Null or
     * empty text gives an empty SpannableString.
     */
    public static SpannableString highlightSubstring(String text, String substring, int size, int flag) {
        // size is in pixels
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(substring) && substring.length() < text.length()) {
            SpannableString spannableString = new SpannableString(text);
            int startIndex = spannableString.toString().indexOf(substring);
            if (startIndex < 0) {
                return spannableString;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(size), startIndex, startIndex + substring.length(), flag);
            return spannableString;
        } else if (!TextUtils.isEmpty(text)) {
            return new SpannableString(text);
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Returns -1 when context is null, which callers must tell apart from a real size. At density
     * 2.0, 10 dp rounds to 20 px.
     */
    public static int dpToPx(int dp, Context context) {
        if (context != null) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
        return -1;
    }

    /**
     * Only ExceptionInInitializerError is caught here. Gson errors such as JsonSyntaxException on
     * malformed JSON reach the caller, and null input gives null.
     */
    public static BedTime parseBedTime(String bedTimeString) {
        BedTime bedTime = null;
        try {
            Gson gson = new Gson();
            bedTime = gson.fromJson(bedTimeString, BedTime.class);
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
        return bedTime;
    }

    /**
     * Nothing is caught, so a Gson parse error reaches the caller. Null input gives null.
     */
    public static ChildDetails parseChildDetails(String childString) {
        ChildDetails childDetails = null;
        Gson gson = new GsonBuilder().create();
        childDetails = gson.fromJson(childString, ChildDetails.class);
        return childDetails;
    }

    public static String bedTimeToJson(BedTime bedTime) {
        // Gson turns a null BedTime into the text "null".
        String jsonInString = new GsonBuilder().create().toJson(bedTime);
        return jsonInString;
    }

    public static String childDetailsToJson(ChildDetails childDetails) {
        String jsonInString = new GsonBuilder().create().toJson(childDetails);
        return jsonInString;
    }

    /**
     * The id is added only when it is non-empty and the stored set already holds at least one
     * other id. With a null or empty stored set, nothing is saved.
     */
    public static void addPlayNextMediaId(String mediaId) {
        // a new id is added here.
        if (!TextUtils.isEmpty(mediaId)) {
            Set<String> playNextMediaIds = UserPrefs.getPlayNextMediaIds();
            if (isNotEmptySet(playNextMediaIds) && !playNextMediaIds.contains(mediaId)) {
                playNextMediaIds.add(mediaId);
                DebugLog.logDebug("WatchNextRecommendation", "updatePlayNextMediaIds called " + mediaId);
                UserPrefs.savePlayNextIds(DroozerApplication.getAppContext(), playNextMediaIds);
            }
        }
    }

    /**
     * The set is saved back only when the id was actually present, so removing an unknown id
     * writes nothing.
     */
    public static void removePlayNextMediaId(String mediaId) {
        // remove id from playNext.
        if (!TextUtils.isEmpty(mediaId)) {
            Set<String> playNextMediaIds = UserPrefs.getPlayNextMediaIds();
            if (isNotEmptySet(playNextMediaIds) && playNextMediaIds.contains(mediaId)) {
                playNextMediaIds.remove(mediaId);
                DebugLog.logDebug("WatchNextRecommendation", "deletePlayNextMediaId called " + mediaId);
                UserPrefs.savePlayNextIds(DroozerApplication.getAppContext(), playNextMediaIds);
            }
        }
    }

    public static <T> boolean isNotEmptyList(List<T> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static <T> boolean isNotEmptySet(Set<T> set) {
        return set != null && !set.isEmpty();
    }

    /**
     * Runs only when there is at least one row item, on a production build at Android O or later.
     * Every non-ebook row must have a non-null watched duration, because intValue() is called on
     * it.
     */
    public static void updatePlayNextFromRows(HomeRowsResponse rowsResponse) {
        if (rowsResponse != null && rowsResponse.getAssets() != null
                && isNotEmptyList(rowsResponse.getAssets().getItems()) && AppUtils.isProductionBuild() &&
                isOreoOrLater()) {
            HashSet<String> mediaIds = new HashSet<>();
            // Rows are walked from last to first, so the first row reaches WatchNextHelper last.
            for (int index = rowsResponse.getAssets().getItems().size() - 1; index >= 0; index--) {
                HomeRowItem item = rowsResponse.getAssets().getItems().get(index);
                if (item.getMediaType() != ConfigManager.getEbookType()) {
                    // These ids become the new stored play-next set once removeStalePlayNext runs.
                    mediaIds.add(item.getMId());
                    WatchNextHelper.Companion.addToWatchNext(DroozerApplication.getInstance(), item, item.getWatchedDuration().intValue());
                }
            }
            // Runs after all rows are pushed, so ids present in this response are never removed as
            // stale.
            removeStalePlayNext(mediaIds);
        }
    }

    public static void refreshPlayNext() {
        // Uses the same production-build and Android O gate as updatePlayNextFromRows.
        if (AppUtils.isProductionBuild() && isOreoOrLater()) {
            UserPrefs.dispatchPlayNextRows();
        }
    }

    /**
     * Removes play-next entries whose media ids are not in the given rows,
     * then saves the ids from the rows as the play-next ids.
     */
    private static void removeStalePlayNext(HashSet<String> mediaIdsFromRows) {
        Set<String> mIedsInWatchNext = UserPrefs.getPlayNextMediaIds();
        // Stale removal is skipped when either set is empty, but the save below still runs for any
        // non-null set, even an empty one.
        if (isNotEmptySet(mIedsInWatchNext) && isNotEmptySet(mediaIdsFromRows)) {
            for (String id : mIedsInWatchNext) {
                if (!mediaIdsFromRows.contains(id)) {
                    DebugLog.logDebug("WatchNextRecommendation", "old media deleted " + id);
                    // The temporary HomeRowItem only carries the id into removeFromWatchNext.
                    HomeRowItem rowItem = new HomeRowItem();
                    rowItem.setMId(id);
                    WatchNextHelper.Companion.removeFromWatchNext(DroozerApplication.getAppContext(), rowItem.getMId());
                }
            }
        }
        if (mediaIdsFromRows != null) {
            // This replaces the stored ids outright, so ids added earlier through
            // addPlayNextMediaId that are not in the rows are dropped here too.
            UserPrefs.savePlayNextIds(DroozerApplication.getAppContext(), mediaIdsFromRows);
        }
    }
}

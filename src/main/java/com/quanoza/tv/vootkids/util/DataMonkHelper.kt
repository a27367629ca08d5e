/*
 * Builds DataMonkRequest objects for recommendation calls and merges recommendation responses into
 * home rows. Content-type integers are compared with ConfigManager values and mapped to catalog
 * and page-type strings. buildRequest starts from the builder defaults and picks the catalog type
 * from the page type. fillRecommendations tops a row list up toward a target count from the
 * response's first asset group, and appendRecommendations does the insertion. Smaller helpers turn
 * nullable booleans and tab labels into BooleanValues and ScreenNames strings.
 */
package com.quanoza.tv.vootkids.util

import com.google.gson.Gson
import com.quanoza.tv.vootkids.analytics.datamonk.BooleanValues
import com.quanoza.tv.vootkids.analytics.datamonk.CatalogType
import com.quanoza.tv.vootkids.analytics.datamonk.ScreenNames
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.util.config.AppConstants
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

object DataMonkHelper {

    @JvmStatic
    fun createDefaultRequest(): DataMonkRequest {
        return DataMonkRequest.DataMonkBuilder<Any>()
            .setDefaultArguments()
            .build()
    }

    @JvmStatic
    fun getCatalogType(contentType: Int?): String = when {
        contentType == ConfigManager.getAudioType() -> "KIDS_AUDIO_STORY"
        contentType == ConfigManager.getEbookType() -> "EBOOK"
        else -> "EPISODE"
    }

    @JvmStatic
    fun getPlayerPageType(contentType: Int?): String = when {
        contentType == ConfigManager.getAudioType() -> "PLAYER_AUDIO_STORY"
        contentType == ConfigManager.getEpisodeType() || contentType == ConfigManager.getTvSeriesType() -> "PLAYER_EPISODE"
        contentType == ConfigManager.getEbookType() -> "PLAYER_EBOOK"
        contentType == ConfigManager.getMovieType() -> "PLAYER_MOVIE"
        else -> ""
    }

    @JvmStatic
    fun getDetailsPageType(contentType: Int?): String = when {
        contentType == ConfigManager.getAudioType() -> "AUDIO_DETAILS"
        contentType == ConfigManager.getEpisodeType() || contentType == ConfigManager.getTvSeriesType() -> "SHOW_DETAILS"
        contentType == ConfigManager.getEbookType() -> "BOOK_DETAILS"
        contentType == ConfigManager.getMovieType() -> "MOVIE_DETAILS"
        else -> ""
    }

    @JvmStatic
    fun buildRequest(contentType: Int?, itemId: String?, pageType: String?, widgetType: String?, limit: Int, offset: Int, followupId: String?, total: Int?): DataMonkRequest {
        val request = createDefaultRequest()
        with(request) {
            this.itemId = itemId
            this.pageType = pageType
            when {
                // Listen and Read are compared case-insensitively, and with a null contentType
                // they leave catalogType as the builder set it. The other page names are compared
                // exactly, and anything unmatched falls back to getCatalogType.
                pageType.equals(ScreenNames.getListen(), true) || pageType.equals(ScreenNames.getRead(), true) -> if (contentType != null) catalogType = getCatalogType(contentType)
                pageType == "SHOW_DETAILS" -> catalogType = CatalogType.getShow()
                pageType == "MOVIE_DETAILS" || pageType == "PLAYER_MOVIE" -> catalogType = "MOVIE"
                pageType == ScreenNames.getMyStuff() -> catalogType = " "
                else -> catalogType = getCatalogType(contentType)
            }
            // Always a one-element list, which holds null when widgetType is null.
            this.widgetTypes = Arrays.asList(widgetType)
            this.limit = limit
            this.offset = offset
            // followupId and total replace the defaults only when they are supplied; total is
            // widened to Long.
            followupId?.let { this.followupId = it }
            total?.let { this.total = it.toLong() }
        }
        return request
    }


    /**
     * Returns the list unchanged when it already holds count items or when the response has no
     * non-empty first item group. A null or empty list is replaced by a copy of those
     * recommendations, and that copy is not capped at count.
     */
    @JvmStatic
    fun fillRecommendations(list: MutableList<HomeRowItem>?, response: DataMonkRecommendationsResponse?, count: Int): MutableList<HomeRowItem>? {

        list?.let {
            if (list.size >= count) return list
        }

        if (response == null || response.assets == null) return list

        response.assets?.let {
            if (it.isEmpty()) return list
        }

        val recommendations = response.assets?.get(0)?.items

        if (recommendations == null || recommendations.isEmpty()) return list

        if (list == null || list.isEmpty()) {
            return response.assets?.get(0)?.items?.toMutableList()
        }

        // Example: a count of 10 with 7 items gives 3 to add, and appendRecommendations adds at
        // most that many.
        val itemsToAdd = count - list.size
        val consolidatedList: MutableList<HomeRowItem> = arrayListOf()


        // Leading PUB items are collected first; recommendations are then inserted at the start
        list.forEachIndexed { index, homeRowItem ->

            if (homeRowItem.itemType?.equals("PUB", true) == false) {
                // The first item whose type is not PUB ends the scan; a null type counts as PUB,
                // because only an explicit false gets here. Recommendations go in at index 0,
                // ahead of the PUB items already collected, then the rest of the list is appended
                // and the result returned.
                appendRecommendations(consolidatedList, response, itemsToAdd)

                val listToAdd = list.subList(index, list.size)
                consolidatedList.addAll(listToAdd)
                return consolidatedList
            }

            consolidatedList.add(homeRowItem)
            // If every item is PUB, recommendations are inserted once, after the last item has
            // been collected.
            if (index == list.size - 1) {
                appendRecommendations(consolidatedList, response, itemsToAdd)
            }

        }

        return consolidatedList
    }

    /**
     * Takes the first count items of the first asset group, or all of them when there are fewer,
     * and inserts them as one block at position 0.
     */
    private fun appendRecommendations(list: MutableList<HomeRowItem>, response: DataMonkRecommendationsResponse, count: Int) {
        response.assets?.get(0)?.items?.let {
            if (it.size >= count) {
                list.addAll(0, it.subList(0, count))
            } else {
                list.addAll(0, it)
            }
        }
    }

    @JvmStatic
    fun logEvent(eventName: String, requestModel: DataMonkRequest) {
        val json = Gson().toJson(requestModel)
        try {
            val jObject = JSONObject(json)
            val iterator: Iterator<*> = jObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                jObject.getString(key)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getBooleanValue(b: Boolean?): String {
        // Null is treated as false.
        return if (b == null) {
            BooleanValues.getFalseValue()
        } else if (b) BooleanValues.getTrueValue() else BooleanValues.getFalseValue()
    }

    /**
     * Labels match the AppConstants tab titles case-insensitively; an unknown label gives an empty
     * string.
     */
    fun getTabPageName(tabLabel: String): String = when {
        tabLabel.equals(AppConstants.myStuffTitle, true) -> ScreenNames.getMyStuff()
        tabLabel.equals(AppConstants.watchTab, true) -> ScreenNames.getWatch()
        tabLabel.equals(AppConstants.listenTab, true) -> ScreenNames.getListen()
        tabLabel.equals(AppConstants.readTab, true) -> ScreenNames.getRead()
        tabLabel.equals(AppConstants.searchTab, true) -> ScreenNames.getSearch()
        else -> ""
    }


}

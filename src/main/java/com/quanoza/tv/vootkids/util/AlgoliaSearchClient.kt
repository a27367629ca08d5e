/*
 * Runs Algolia searches for TV search trays and turns the hits into HomeRowItem lists.
 * searchHomeRows pages through one tray, while searchHomePageItems sends one filtered query per
 * tray in a single multi-query call. Both wrap the async callback in an RxJava Observable that
 * emits one result, or an error, and then completes. Each converted hit adds to a per-type counter
 * in AppState, and the entry points zero these counters before a fresh search. The client and
 * index are built once from the profile config, or point at a plain http backend when the
 * backend.url system property is set.
 */
package com.quanoza.tv.vootkids.util

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.Query
import com.algolia.search.saas.RequestOptions
import com.google.gson.Gson
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsAssets
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse
import com.quanoza.tv.vootkids.data.responseModel.search.AlgoliaMultiQuerySearchResult
import com.quanoza.tv.vootkids.data.responseModel.search.AlgoliaSearchItem
import com.quanoza.tv.vootkids.data.responseModel.search.AlgoliaSearchResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

object AlgoliaSearchClient {
    private const val SERIES_FILTER: String = "mediaType:\"series\""
    private const val MOVIE_FILTER = "contentType:\"Movie\""
    private const val EPISODE_FILTER = "contentType:\"Full Episode\" OR contentType:\"Episode\""
    private const val EBOOK_FILTER = "contentType:\"ebook\""
    private const val AUDIO_FILTER = "contentType:\"Audio Stories\""

    private const val APP_ID = "YOUR_ALGOLIA_APP_ID"
    private const val HITS_PER_PAGE = 10

    /**
     * Built in init when the object is first touched, so config changes after that are not picked
     * up.
     */
    private val client: Client
    private val indexName: String
    private val TAG: String = AlgoliaSearchClient::class.java.name

    init {
        val searchApiKey = ProfileLimitUtils.getConfig2()?.assets?.algoliaSearch?.searchApiKey ?: ""
        // The backend.url setting (a plain http server) takes the searches in place of Algolia's hosts.
        val backendUrl = System.getProperty("backend.url")
        // BackendClient hands the host and port of that URL to the base Client as its only host.
        client = if (backendUrl == null) Client(APP_ID, searchApiKey) else BackendClient(APP_ID, searchApiKey, backendUrl)
        indexName = ProfileLimitUtils.getConfig2()?.assets?.algoliaSearch?.index ?: ""
    }

        /**
         * Maps a hit's mediaType to the app's numeric type and counts it, e.g. "movies" adds one
         * to movieCount and returns the movie type; unknown or null types return the episode type
         * and count nothing.
         */
        private fun incrementCounter(mediaType: String?): Int? {
        when (mediaType) {
            "series" -> {
                AppState.seriesCount = AppState.seriesCount + 1
                return ProfileLimitUtils.getTvSeriesType()
            }
            "movie", "movies" -> {
                AppState.movieCount = AppState.movieCount + 1
                return ProfileLimitUtils.getMovieType()
            }
            "episode" -> {
                AppState.episodeCount = AppState.episodeCount + 1
                return ProfileLimitUtils.getEpisodeType()
            }
            "ebook" -> {
                AppState.ebookCount = AppState.ebookCount + 1
                return ProfileLimitUtils.getEbookType()
            }
            "kids_audio_story" -> {
                AppState.audioCount = AppState.audioCount + 1
                return ProfileLimitUtils.getAudioType()
            }
            else -> return ProfileLimitUtils.getEpisodeType()
        }
    }

    /**
     * Chooses the Algolia filter for a tray, e.g. "bookSearch" restricts to ebook content; any
     * other or null tray id searches episodes.
     */
    private fun filterForTray(trayId: String?): String {
        when (trayId) {
            "bookSearch" -> return EBOOK_FILTER
            "audioSearch" -> return AUDIO_FILTER
            "movieSearch" -> return MOVIE_FILTER
            "charactersSearch" -> return SERIES_FILTER
            else -> return EPISODE_FILTER
        }
    }

    /**
     * One query per entry in list order, always page 0; parseMultiSearchResults relies on that
     * order to put result i on entry i. A null list gives no queries.
     */
    private fun buildQueries(text: String, entries: List<HomePageItem>?): List<Query> {
        val queries = ArrayList<Query>()
        entries?.let {
            for (entry in entries) {
                queries.add(buildQuery(text, entry.trayName, 0))
            }
        }
        return queries
    }

    private fun buildQuery(query: String, trayId: String?, page: Int): Query {
        val accessibleQuery = Query()
        accessibleQuery.setHitsPerPage(HITS_PER_PAGE)
        accessibleQuery.setQuery(query)
        accessibleQuery.setPage(page)
        accessibleQuery.setFilters(filterForTray(trayId))
        return accessibleQuery
    }

    /**
     * Search in one tray with pagination
     */
    @JvmStatic
    fun searchHomeRows(query: String, trayId: String, page: Int): Observable<HomeRowsResponse> {
        // Only a first page (below 1) zeroes the counters, so later pages keep adding to the
        // totals. The reset runs when this is called, while the search itself runs only on
        // subscribe.
        if (page < 1) {
            resetSearchCounters()
        }
        return Observable.create { e -> performSearch(query, trayId, page, e) }
    }

    /**
     * Multi-search across the given trays, one query per tray.
     */
    @JvmStatic
    fun searchHomePageItems(query: String, entries: List<HomePageItem>?): Observable<List<HomePageItem>> {
        resetSearchCounters()
        return Observable.create { e -> performMultiSearch(query, entries, e) }
    }

    private fun performSearch(query: String, trayId: String, page: Int, emitter: ObservableEmitter<HomeRowsResponse>) {
        // With an empty query no request is sent and the emitter gets no signal.
        if (query.isNotEmpty()) {
            client.getIndex(indexName).searchAsync(buildQuery(query, trayId, page)) { content, error ->
                onSearchResponse(emitter, content, error)
            }
        }
    }

    private fun onSearchResponse(emitter: ObservableEmitter<HomeRowsResponse>, content: JSONObject?, error: AlgoliaException?) {
        // A response that fails to parse into hits is reported as the callback's error, or as a
        // NullPointerException when there is none; RxJava's create emitter ignores the onComplete
        // that follows an onError.
        content?.let {
            val searchResult = parseSearchResult(content)
            if (searchResult != null) {
                emitter.onNext(searchResult)
            } else {
                emitter.onError(error ?: NullPointerException())
            }
            emitter.onComplete()
        } ?: run {
            emitter.onError(error ?: NullPointerException())
            emitter.onComplete()
        }
    }

    private fun performMultiSearch(query: String, entries: List<HomePageItem>?, emitter: ObservableEmitter<List<HomePageItem>>) {
        // Exceptions thrown while building or sending the request are only logged, leaving the
        // emitter without a signal.
        try {
            if (query.isNotEmpty()) {
                client.getIndex(indexName).multipleQueriesAsync(buildQueries(query, entries), Client.MultipleQueriesStrategy.NONE) { content, error ->
                    onMultiSearchResponse(entries, emitter, content, error)
                }
            }
        } catch (ex: Exception) {
            DebugLog.logMessage(ex.message)
        }
    }

    private fun onMultiSearchResponse(entries: List<HomePageItem>?, emitter: ObservableEmitter<List<HomePageItem>>,
                                      content: JSONObject?, error: AlgoliaException?) {
        content?.let {
            val multiSearchResults = parseMultiSearchResults(content, entries)
            if (multiSearchResults != null) {
                emitter.onNext(multiSearchResults)
            } else {
                emitter.onError(error ?: NullPointerException())
            }
            emitter.onComplete()
        } ?: run {
            emitter.onError(error ?: NullPointerException())
            emitter.onComplete()
        }
    }

    /**
     * Returns null for missing hits so callers report an error; an empty hit list still gives a
     * response with totalItems set but no items assigned.
     */
    private fun toHomeRowsResponse(hits: ArrayList<AlgoliaSearchItem>?, totalItems: Int): HomeRowsResponse? {
        if (hits == null) {
            return null
        }
        val response = HomeRowsResponse()
        val assets = HomeRowsAssets()
        assets.totalItems = totalItems

        val items = ArrayList<HomeRowItem>()
        if (hits.size > 0) {
            for (item in hits) {
                val homeRowItem = HomeRowItem()
                homeRowItem.title = if (!item.episodeMainTitle.isNullOrEmpty()) item.episodeMainTitle else item.title
                homeRowItem.imgURL = item.tvAppImage
                if (item.bgImgURL != null) {
                    homeRowItem.bgImgURL = item.bgImgURL
                }
                // This call also updates the per-type counters in AppState.
                homeRowItem.mediaType = incrementCounter(item.mediaType)
                homeRowItem.mId = item.objectID
                homeRowItem.contentType = item.contentType
                homeRowItem.refSeriesTitle = item.refSeriesTitle
                // contentDuration is scaled by 1000, so 90 gives 90000; null gives 0.
                homeRowItem.duration = ((item.contentDuration ?: 0) * 1000L).toLong()
                homeRowItem.episodeNo = (item.episodeNo ?: 0).toString()
                homeRowItem.genre = item.genre
                homeRowItem.sbu = item.sbu
                homeRowItem.desc = item.contentSynopsis
                homeRowItem.season = item.season
                homeRowItem.releaseYear = item.releaseYear
                homeRowItem.assetType = item.assetType

                // Series hits show as character cards and use the character image instead of
                // tvAppImage.
                if (homeRowItem.mediaType == ProfileLimitUtils.getTvSeriesType()) {
                    homeRowItem.isKidsCharacters = 1
                    homeRowItem.imgURL = item.kidsCharacterImage
                } else {
                    homeRowItem.isKidsCharacters = 0
                }

                val author = item.author
                // Only the first listed author is kept.
                if (author != null && author.size > 0) {
                    homeRowItem.author = author[0]
                }

                items.add(homeRowItem)
            }
            assets.items = items
        }

        response.assets = assets
        return response
    }

    private fun parseMultiSearchResults(response: JSONObject, entries: List<HomePageItem>?): List<HomePageItem>? {
        val gson = Gson()
        val json = response.toString()
        val multiQuerySearchResult = gson.fromJson(response.toString(), AlgoliaMultiQuerySearchResult::class.java)
        // Returns null, which the caller turns into an error, when there are no results or no
        // entries.
        if (multiQuerySearchResult != null && multiQuerySearchResult.results != null && multiQuerySearchResult.results.size > 0 && entries != null) {
            var i = 0
            for (result in multiQuerySearchResult.results) {
                // Results come back in query order, so the i-th result belongs to the i-th entry;
                // the entries are updated in place and the same list is returned.
                val homePageItem = entries[i++]
                if (homePageItem != null) {
                    val rowsResponse = toHomeRowsResponse(result.hits, result.nbHits)
                    homePageItem.searchResult = rowsResponse?.assets
                }
            }
            return entries
        }
        return null
    }

    private fun parseSearchResult(body: JSONObject?): HomeRowsResponse? {
        val gson = Gson()
        val json = body.toString()
        val algoliaSearchResult = gson.fromJson(body.toString(), AlgoliaSearchResult::class.java)
        if (algoliaSearchResult != null) {
            return toHomeRowsResponse(algoliaSearchResult.hits, algoliaSearchResult.nbHits)
        }
        return null
    }

    /**
     * Algolia 3.x always puts https:// before its hosts, so this client sends its POST calls (both
     * searches use POST) to the http base URL instead, with the same path, parameters, headers and
     * body. Failures come back as the AlgoliaException the stock client throws.
     */
    private class BackendClient(appId: String, private val apiKey: String, private val baseUrl: String) :
            Client(appId, apiKey, arrayOf(URI(baseUrl).authority)) {

        /**
         * Decodes the raw body as UTF-8 text and parses it as a JSON object.
         */
        override fun postRequest(url: String, urlParameters: Map<String, String>?, json: String?, readOperation: Boolean,
                                 requestOptions: RequestOptions?): JSONObject {
            return JSONObject(String(postRequestRaw(url, urlParameters, json, readOperation, requestOptions), Charsets.UTF_8))
        }

        override fun postRequestRaw(url: String, urlParameters: Map<String, String>?, json: String?, readOperation: Boolean,
                                    requestOptions: RequestOptions?): ByteArray {
            // Query parameters are URL-encoded and joined with &, and the ? is added only when at
            // least one exists.
            val query = urlParameters.orEmpty().entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            try {
                // The request path is appended to the base URL as is, so the base URL supplies
                // scheme, host and any port.
                val connection = URL(baseUrl + url + (if (query.isEmpty()) "" else "?$query")).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                // Authentication goes in the same headers the Algolia REST API reads;
                // applicationID comes from the base Client.
                connection.setRequestProperty("X-Algolia-Application-Id", applicationID)
                connection.setRequestProperty("X-Algolia-API-Key", apiKey)
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                connection.doOutput = true
                connection.outputStream.use { it.write(json.orEmpty().toByteArray(Charsets.UTF_8)) }
                // status / 100 groups codes by class: 200 or 204 give 2 and count as success,
                // while 404 gives 4 and reads the error stream.
                val status = connection.responseCode
                val body = (if (status / 100 == 2) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
                if (status / 100 != 2 || body == null) {
                    // The error message is the response body when there is one, otherwise "HTTP"
                    // plus the status code.
                    throw AlgoliaException(body?.let { String(it, Charsets.UTF_8) } ?: "HTTP $status", status)
                }
                return body
            } catch (e: IOException) {
                // Network failures become AlgoliaException too; the AlgoliaException thrown above
                // is not an IOException and passes through unchanged.
                throw AlgoliaException(e.message ?: "", e)
            }
        }
    }

    /**
     * Clears searchResultCount along with the per-type counts.
     */
    private fun resetSearchCounters() {
        AppState.searchResultCount = 0
        AppState.episodeCount = 0
        AppState.audioCount = 0
        AppState.ebookCount = 0
        AppState.seriesCount = 0
        AppState.movieCount = 0
    }
}

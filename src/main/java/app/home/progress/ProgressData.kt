/*
 * Holds progress text and percentages, and only currentProgressPercentage can be reassigned.
 */
package app.home.progress

data class ProgressData(
    val currentProgressTxt: String,
    var currentProgressPercentage: Double,
    val bufferedPercentage: Double
)

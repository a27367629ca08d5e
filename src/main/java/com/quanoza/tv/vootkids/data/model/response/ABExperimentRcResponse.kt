/*
 * Wraps the list of named A/B experiments; the list stays null when it is absent.
 */
package com.quanoza.tv.vootkids.data.model.response

class ABExperimentRcResponse {
    var experiments: List<Experiment>? = null
}

/*
 * Builds one Errors from a title and message and passes it to each handler registered on
 * EPUBManager, in registration order.
 */
package com.zendanor.readersdk.controller;

import com.zendanor.readersdk.model.Errors;

public class ErrorController {

    public static void sendError(String errorTitle, String errorMessage) {
        Errors errors = new Errors(errorTitle, errorMessage);
        for (ErrorHandler errorHandler : EPUBManager.getEPUBManager().getReaderErrorListener())
            errorHandler.bookError(errors);
    }
}

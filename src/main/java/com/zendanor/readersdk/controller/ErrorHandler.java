/*
 * Callback that receives each Errors value broadcast by ErrorController.sendError.
 */
package com.zendanor.readersdk.controller;

import com.zendanor.readersdk.model.Errors;

public interface ErrorHandler {
    void bookError(Errors errors);

}

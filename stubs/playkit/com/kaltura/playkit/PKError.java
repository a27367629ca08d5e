// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKError (written from this project's callers).
package com.kaltura.playkit;

public class PKError {

    public enum Severity { Recoverable, Fatal }

    public final Enum errorType;
    public final Severity severity;
    public final String message;
    public final Throwable exception;

    public PKError(Enum errorType, Severity severity, String message, Throwable exception) {
        this.errorType = errorType;
        this.severity = severity;
        this.message = message;
        this.exception = exception;
    }

    public boolean isFatal() {
        return severity == Severity.Fatal;
    }
}

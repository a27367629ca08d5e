// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKDrmParams (written from this project's callers).
package com.kaltura.playkit;

public class PKDrmParams {

    public enum Scheme { WidevineCENC, WidevineClassic }
}

/*
 * Collects device details through a Builder and serializes them to a JSON string. The Builder
 * starts from the model, brand and release version in android.os.Build. Its setters ignore null
 * arguments, so those defaults survive. build copies every Builder field into a new DeviceInfo.
 * toJson adds deviceType, deviceCode and osName only when they are non-null.
 */
package app.valnora

import org.json.JSONObject

/**
 * Describes the device; serialized with [toJson].
 */
open class DeviceInfo {

    private var model: String? = null

    private var brand: String? = null

    private var deviceType: String? = null

    private var deviceId: String? = null

    private var deviceCode: String? = null

    private var osName: String? = null

    private var osVersion: String? = null

    private var browserName: String? = null

    private var browserVersion: String? = null

    private var browserType: String? = null

    private var browserEngine: String? = null

    /**
     * Example: with only setDeviceType("tv") called, the output has model, osVersion, brand,
     * deviceType "tv" and four empty browser strings.
     */
    fun toJson(): String {
        val device = JSONObject()
        // org.json's put removes the key when the value is null, so a null model, osVersion or
        // brand is left out rather than written as JSON null.
        device.put("model", this.model)
        device.put("osVersion", this.osVersion)
        device.put("brand", this.brand)
        if (this.deviceType!=null) {
            device.put("deviceType", this.deviceType)
        }
        if (this.deviceCode!=null) {
            device.put("deviceCode", this.deviceCode)
        }
        if (this.osName!=null) {
            device.put("osName", this.osName)
        }
        device.put("browserName", this.browserName)
        device.put("browserVersion", this.browserVersion)
        device.put("browserType", this.browserType)
        device.put("browserEngine", this.browserEngine)

        // JSONObject.toString gives compact JSON without spaces, and the key order is not
        // guaranteed.
        return device.toString()
    }


    /**
     * Builder class for [DeviceInfo] class.
     */
    class Builder {
        /**
         * Defaults come from the running device; setModel and setBrand replace them only with
         * non-null values.
         */
        private var model = android.os.Build.MODEL
        private var brand = android.os.Build.BRAND
        private var deviceType: String ? = null
        private var deviceId: String ? = null
        private var deviceCode: String ? = null
        private var osName: String ? = null
        private var osVersion: String? = android.os.Build.VERSION.RELEASE
        /**
         * The browser fields have no setters, so every built DeviceInfo carries these empty
         * strings into toJson.
         */
        private var browserName: String = ""
        private var browserVersion: String = ""
        private var browserType: String = ""
        private var browserEngine: String = ""

        /**
         * Sets [model].
         */
        fun setModel(model: String?): Builder {
            // A null argument keeps the current value, so no setter can clear a field back to
            // null.
            if (model != null) {
                this.model = model
            }
            return this
        }

        /**
         * Sets [brand].
         */
        fun setBrand(brand: String?): Builder {
            if (brand != null) {
                this.brand = brand
            }
            return this
        }

        fun setDeviceType(deviceType: String?): Builder {
            if (deviceType != null) {
                this.deviceType = deviceType
            }
            return this
        }

        /**
         * Sets [deviceCode].
         */
        fun setDeviceCode(deviceCode: String?): Builder {
            if (deviceCode != null) {
                this.deviceCode = deviceCode
            }
            return this
        }

        /**
         * Sets [osName].
         */
        fun setOsName(osName: String?): Builder {
            if (osName != null) {
                this.osName = osName
            }
            return this
        }

        /**
         * Sets [osVersion].
         */
        fun setOsVersion(osVersion: String?): Builder {
            if (osVersion != null) {
                this.osVersion = osVersion
            }
            return this
        }


        /**
         * Returns an instantiated [DeviceInfo] object.
         */
        internal fun build(): DeviceInfo {
            // Each build call creates a new DeviceInfo, so setter calls made afterwards do not
            // change objects already built.
            val config = DeviceInfo()
            config.model = this.model
            config.brand = this.brand
            config.deviceType = this.deviceType
            config.deviceId = this.deviceId
            config.deviceCode = this.deviceCode
            config.osName = this.osName
            config.osVersion = this.osVersion
            config.browserName = this.browserName
            config.browserVersion = this.browserVersion
            config.browserType = this.browserType
            config.browserEngine = this.browserEngine

            return config
        }

    }

}

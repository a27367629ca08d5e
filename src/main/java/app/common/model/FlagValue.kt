/*
 * Holds a string flag, an untyped value and an integer code that only the constructors can set;
 * any field a constructor omits stays null, or 0 for the code.
 */
package app.common.model

class FlagValue {

    var flag: String? = null
        private set

    var value:Any? =null
        private set

    var code: Int = 0
        private set

    constructor()


    constructor(flag: String) {
        this.flag = flag
    }

    constructor(flag: String, value: Any?) {
        this.flag = flag
        this.value = value
    }

    constructor(flag: String, value: Any?, code: Int) {
        this.flag = flag
        this.value = value
        this.code = code
    }

    constructor(code: Int, value: Any?) {
        this.code = code
        this.value = value
    }


}

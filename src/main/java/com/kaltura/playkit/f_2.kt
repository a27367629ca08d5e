package com.kaltura.playkit

open class f_2 : p {

    /**
     * The only event kind; eventType() reports the current value of c.
     */
    enum class c_2 {
        CDN_SWITCHED

    }

    private var c: c_2? = null


    override fun eventType(): Enum<*>? {
        return c
    }

    /**
     * Exposes the nullable d through a().
     */
    class a : f_2() {
        private var d: String? = null;



        fun a(): String?{
            return d;
        }


    }
    companion object {
        // The property's name hides the nested class in expressions, so the class literal is taken from the array type.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val a: Class<a> = Array<a>::class.java.componentType as Class<a>
    }

}

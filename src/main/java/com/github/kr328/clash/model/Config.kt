/*
 * Plain mutable holder for nav entries, level description texts and bootstrap width and height;
 * every field defaults to null or zero.
 */
package com.github.kr328.clash.model

class Config {

    var nav: List<NavBean>? = null
    var levelDesc: LevelDescBean? = null
    var bootstrap: BootstrapBean? = null

    class NavBean {
        var color: String? = null
        var desc: String? = null
        var link: String? = null
    }

    class LevelDescBean {
        var l0: String? = null
        var l1: String? = null
        var l2: String? = null
        var l3: String? = null
    }

    class BootstrapBean {
        /**
         * Both stay 0 unless set, so an unset size looks the same as a real zero.
         */
        var width: Int = 0
        var height: Int = 0
    }

}

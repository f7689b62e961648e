package com.github.kr328.clash.service.data

import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.zzec
import com.google.android.gms.measurement.internal.zzef
import com.google.android.gms.measurement.internal.zzeg

/**
 * This is a single shared instance that implements zzec.
 */
object Converters : zzec {
    // Supplies a measurement flag value from the gms flag provider
    override fun zza(): Any {
        val flagHolder: zzef = zzeg.zza
        // The result is returned as Any, with no conversion here.
        return zzoj.zza.zza().zze()
    }
}

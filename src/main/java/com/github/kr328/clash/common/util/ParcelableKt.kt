/*
 * Rebuilds a list of parcelables sent in slices: a count and a binder come from the incoming
 * parcel, then the binder is asked for more items from the current offset until the count is
 * reached.
 */
package com.github.kr328.clash.common.util

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.zzec
import com.google.android.gms.measurement.internal.zzef
import com.google.android.gms.measurement.internal.zzeg

object ParcelableKt : zzec {
    private const val LIST_RESOLVE_TRANSACTION = 10

    // Reads the remaining items from the remote binder, one slice per transaction
    @JvmStatic
    fun <T> Parcelable.Creator<T>.createListFromParcelSlice(p: Parcel, flags: Int): List<T> {
        val total = p.readInt()
        val binder = p.readStrongBinder()
        // A negative count makes this constructor throw.
        val result = ArrayList<T>(total)
        var now = 0

        while (now < total) {
            val request = Parcel.obtain()
            val response = Parcel.obtain()

            try {
                // The offset already received and the caller's flags let the remote side continue
                // from there.
                request.writeInt(now)
                request.writeInt(flags)

                // A failed transaction returns the partial list.
                if (!binder.transact(LIST_RESOLVE_TRANSACTION, request, response, 0)) {
                    break
                }

                val size = response.readInt()

                for (index in 0 until size) {
                    result += createFromParcel(response)
                }

                now += size

                // An empty slice ends the loop rather than asking again forever.
                if (size == 0) {
                    break
                }
            } finally {
                // Recycling in finally returns both parcels even when createFromParcel throws.
                request.recycle()
                response.recycle()
            }
        }

        return result
    }

    override fun zza(): Any {
        val flag: zzef = zzeg.zza
        return zzoj.zza.zza().zzF().toInt()
    }

    @JvmStatic
    fun isNotTrailingByte(b: Byte): Boolean {
        // The comparison is signed: -65 and below give false, while -64 up to 127 give true.
        return b > -65
    }
}

/*
 * Splits each trimmed label into Unicode code points, groups runs of adjacent labels that share a
 * first code point, and finds the longest prefix common to every label in a run. Each label comes
 * back as a Result holding that prefix, with trailing dashes removed, and the remaining text.
 * Output keeps input order and drops labels that are blank after trimming. The work runs on
 * Dispatchers.Default.
 */
package com.github.kr328.clash.utils

import androidx.appcompat.app.ResourcesFlusher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.Regex

object PrefixMerger {
    /**
     * Matches any run of trailing dashes, so "US-" becomes "US".
     */
    val REGEX_PREFIX_TRIM = Regex("[-]*\$")

    data class Result<T>(val prefix: String?, val content: String?, val value: T)

    suspend fun <T> merge(
        values: List<T>,
        transform: (T) -> String
    ): List<Result<T>> = withContext(Dispatchers.Default) {
        val intermediate = values.map { elem ->
            val string = transform(elem).trim()
            // Code points rather than chars, so a surrogate pair is never split between prefix and
            // content.
            val codePoints = ArrayList<Int>()

            var index = 0
            while (index < string.length) {
                val cp = string.codePointAt(index)
                codePoints.add(cp)

                index += Character.charCount(cp)
            }

            codePoints.toList() to elem
        }

        val groups = ArrayList<List<Pair<List<Int>, T>>>()
        var last = ArrayList<Pair<List<Int>, T>>()
        var lastChar = 0

        val ret = ArrayList<Result<T>>()

        intermediate.forEach {
            if (it.first.isEmpty()) return@forEach // Skip entries that are empty after trimming

            // Only neighbours are grouped: "A1", "B1", "A2" gives three groups because B breaks
            // the run.
            if (it.first[0] == lastChar) {
                last.add(it)
            } else {
                if (last.isNotEmpty()) {
                    groups.add(last)
                    last = ArrayList()
                }

                lastChar = it.first[0]
                last.add(it)
            }
        }

        if (last.isNotEmpty()) groups.add(last)

        groups.forEach { values ->
            val commonPrefixLength = values
                .map { it.first.size }
                .minOrNull() ?: 0

            var count = 0
            charPointIteration@ for (cpi in 0 until commonPrefixLength) {
                // A one-entry group never breaks here, so count equals its full length: the whole
                // label becomes prefix and content is empty.
                for (index in 0 until values.size - 1) {
                    if (values[index].first[cpi] != values[index + 1].first[cpi]) {
                        break@charPointIteration
                    }
                }

                count++
            }

            values.forEach { value ->
                val prefix = value.first.subList(0, count)
                val sub = value.first.subList(count, value.first.size)

                val prefixString = ResourcesFlusher.asCodePointString(prefix)
                    .replace(REGEX_PREFIX_TRIM, "")
                val contentString = ResourcesFlusher.asCodePointString(sub)

                val result = Result(prefixString, contentString, value.second)

                ret.add(result)
            }
        }

        ret
    }
}

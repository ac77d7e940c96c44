/*
 * Wraps the Document list that Gson reads from the "results" key. It parcels the list as an Int
 * count followed by each document's fields, and it rebuilds the list in that same order.
 */
package com.lorvivik.thermostat.models.thermostat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class DocumentResult(@Expose val results: List<Document>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the count first tells createFromParcel how many documents to read; an empty list
        // writes only 0.
        parcel.writeInt(results.size)
        results.forEach {
            // Document writes only its own fields, with no class marker, so the reader must use
            // Document.CREATOR directly.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentResult> {
        override fun createFromParcel(parcel: Parcel): DocumentResult {
            // Count followed by the documents, as written by writeToParcel
            val size = parcel.readInt()
            val list = ArrayList<Document>(size)
            for (i in 0 until size) {
                // Each call reads the next document's fields from where the previous one stopped.
                list.add(Document.CREATOR.createFromParcel(parcel))
            }
            return DocumentResult(list)
        }

        override fun newArray(size: Int): Array<DocumentResult?> {
            return arrayOfNulls(size)
        }
    }
}

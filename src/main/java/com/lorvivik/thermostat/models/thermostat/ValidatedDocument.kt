/*
 * Holds one validation record for a legal document, linked to it through documentId, which shares
 * the legal_document_id key with Document.id. Gson fills it from JSON, and Parcelable lets it pass
 * between Android components. writeToParcel and createFromParcel must keep the same field order,
 * because values are read back by position.
 */
package com.lorvivik.thermostat.models.thermostat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidatedDocument(
    @SerializedName("validation_document_id") @Expose val id: Int,
    @SerializedName("legal_document_id") @Expose val documentId: Int,
    @SerializedName("document_url") @Expose val url: String,
    @SerializedName("document_name") @Expose val name: String,
    @Expose val partner: String,
    @SerializedName("validation_date") @Expose val validationDate: Long,
    @SerializedName("document_type") @Expose val documentType: String,
    @SerializedName("langue") @Expose val language: String,
    @Expose val service: String,
    @Expose val version: String) : Parcelable {

    /**
     * The order is two Ints (id, then documentId), three strings, the Long validationDate and four
     * more strings; unlike Document, this record stores one date instead of two.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Swapping id and documentId here, or in the reader, would not fail, because both are
        // Ints; the two values would just be exchanged silently.
        parcel.writeInt(documentId)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(partner)
        parcel.writeLong(validationDate)
        parcel.writeString(documentType)
        parcel.writeString(language)
        parcel.writeString(service)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValidatedDocument> {
        /**
         * Each !! throws NullPointerException when a string read back is null, so every string
         * field must be non-null when it is written.
         */
        override fun createFromParcel(parcel: Parcel): ValidatedDocument {
            return ValidatedDocument(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ValidatedDocument?> {
            return arrayOfNulls(size)
        }
    }
}

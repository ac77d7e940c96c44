/*
 * Holds one legal document: Gson fills it from JSON, using the SerializedName keys where they are
 * given and the property names elsewhere. It is also written to and rebuilt from an Android Parcel
 * so it can be passed between components. writeToParcel and CREATOR.createFromParcel must handle
 * the ten fields in the same order and with the same types, because a Parcel stores only values
 * and no field names.
 */
package com.lorvivik.thermostat.models.thermostat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("legal_document_id") @Expose val id: Int,
    @SerializedName("document_url") @Expose val url: String,
    @SerializedName("document_name") @Expose val name: String,
    @Expose val partner: String,
    @SerializedName("activated_date") @Expose val activatedDate: Long,
    @SerializedName("expired_date") @Expose val expireDate: Long,
    @SerializedName("document_type") @Expose val documentType: String,
    @SerializedName("langue") @Expose val language: String,
    @Expose val service: String,
    @Expose val version: String) : Parcelable {

    /**
     * The order is id, url, name, partner, the two Long dates, documentType, language, service,
     * version; createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(partner)
        parcel.writeLong(activatedDate)
        parcel.writeLong(expireDate)
        parcel.writeString(documentType)
        parcel.writeString(language)
        parcel.writeString(service)
        parcel.writeString(version)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            // Each !! throws NullPointerException when a string read back is null, so every string
            // field must be non-null when it is written.
            return Document(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}

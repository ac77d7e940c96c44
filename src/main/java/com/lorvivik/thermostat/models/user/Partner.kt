/*
 * Holds one partner entry that Gson fills from JSON and that Android passes between components as
 * a Parcelable. Writing and reading must keep the same order of the five string fields.
 */
package com.lorvivik.thermostat.models.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Partner(
        @Expose  val id: String,
        @Expose  val partner: String,
        @Expose  val title: String,
        @Expose @SerializedName("preferred_language")  val preferredLanguage: String,
        @Expose @SerializedName("title_local")  val titleLocal: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel stores no field names, so this order must match the argument order in
        // createFromParcel.
        parcel.writeString(id)
        parcel.writeString(partner)
        parcel.writeString(title)
        parcel.writeString(preferredLanguage)
        parcel.writeString(titleLocal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            // readString returns null for a null entry, and each !! then throws.
            return Partner(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }

}

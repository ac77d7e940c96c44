package com.lorvivik.thermostat.models.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import java.util.Locale

data class PartnerList(
        @Expose @get:JvmName("getPartners") val partners: List<Partner>
) : Parcelable {

    /**
     * The count goes first so createFromParcel knows how many inlined Partner records follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(partners.size)
        partners.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerList> {
        override fun createFromParcel(parcel: Parcel): PartnerList {
            return PartnerList(
                    mutableListOf<Partner>().apply {
                        // The range end is read once before looping, so the count is consumed
                        // before any Partner.
                        for (i in 0 until parcel.readInt())
                            add(Partner.CREATOR.createFromParcel(parcel))
                    })
        }

        override fun newArray(size: Int): Array<PartnerList?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Lookup order is country and language, then country only, then language only, then the first
     * partner. For fr_BE, a partner with id "be" and language "fr" wins over one with "be" and
     * "nl". Throws on an empty list.
     */
    fun getBestPartnerByCode(locale: Locale): Partner {
        return partners
                .find { it.id.equals(locale.country, ignoreCase = true)
                        && it.preferredLanguage.equals(locale.language, ignoreCase = true) }
                ?: partners.find { it.id.equals(locale.country, ignoreCase = true) } // Can't get the good language >> get first partner with country code.
                ?: partners.find { it.preferredLanguage.equals(locale.language, ignoreCase = true) } // Can't find a partner with country code >> get first partner with preferred language.
                ?: partners[0] // can't find a partner with correct country nor language >> take default (first) partner.
    }

    fun getPartnerByName(name: String): Partner? {
        return partners.find { it.titleLocal.equals(name, ignoreCase = true) }
    }

    fun getTitles(): List<String> {
        return partners.map { it.titleLocal }.toList()
    }
}

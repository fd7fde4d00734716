/*
 * Holds one category record and makes it Parcelable by hand: writeToParcel writes the three
 * strings in order, and CREATOR reads them back in that same order.
 */
package com.fenrevel.audiobooks4.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryModel(
    val id: String,
    val category: String,
    val version: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(category)
            writeString(version)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        /**
         * Reads must follow the write order exactly; a null string fails the !! with a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel(
                id = parcel.readString()!!,
                category = parcel.readString()!!,
                version = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}

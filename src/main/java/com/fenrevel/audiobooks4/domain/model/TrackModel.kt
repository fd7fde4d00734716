/*
 * Holds one audio track, parsed by Moshi with mp3_url filled from the JSON key mp3_hash, and made
 * Parcelable by hand. writeToParcel and createFromParcel must keep the same field order, and the
 * optional download_id travels as a presence flag followed by the long.
 */
package com.fenrevel.audiobooks4.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class TrackModel(
    val track_number: String,
    val title: String,
    @Json(name = "mp3_hash")
    val mp3_url: String,
    val time: String,
    val download_id: Long?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(track_number)
            writeString(title)
            writeString(mp3_url)
            writeString(time)
            // Flag 0 marks a missing download_id, since writeLong cannot take null;
            // createFromParcel reads the long only after flag 1.
            if (download_id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(download_id)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackModel> {
        override fun createFromParcel(parcel: Parcel): TrackModel {
            return TrackModel(
                track_number = parcel.readString()!!,
                title = parcel.readString()!!,
                mp3_url = parcel.readString()!!,
                time = parcel.readString()!!,
                download_id = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<TrackModel?> {
            return arrayOfNulls(size)
        }
    }
}

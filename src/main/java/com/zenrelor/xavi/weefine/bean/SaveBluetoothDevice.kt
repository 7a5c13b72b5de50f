/*
 * Stores a remembered Bluetooth device, with mac and name given fixed JSON names for Moshi's
 * generated adapter, and flattens it to and from an Android Parcel. writeToParcel and CREATOR must
 * stay in step field by field.
 */
package com.zenrelor.xavi.weefine.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SaveBluetoothDevice(
    @Json(name = "mac") val mac: String,
    @Json(name = "name") var name: String,
    var isOnLine: Boolean = false,
) : Serializable, Parcelable {

    /**
     * Compares mac only, so a record whose name or isOnLine differs still equals the stored one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SaveBluetoothDevice) {
            return other.mac == mac
        }
        return false
    }

    // Devices are identified by MAC address only, consistent with equals
    override fun hashCode(): Int {
        return mac.hashCode()
    }

    override fun toString(): String {
        return "SaveBluetoothDevice(mac=$mac, name=$name, isOnLine=$isOnLine)"
    }


    /**
     * Writes mac, name, then isOnLine as 1 or 0; createFromParcel reads them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeString(name)
        parcel.writeInt(if (isOnLine) 1 else 0) // 写入int类型
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveBluetoothDevice> {
        /**
         * A null string here fails the !! check, and any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): SaveBluetoothDevice {
            return SaveBluetoothDevice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0 // 读取int类型
            )
        }

        override fun newArray(size: Int): Array<SaveBluetoothDevice?> {
            return arrayOfNulls(size)
        }
    }
}

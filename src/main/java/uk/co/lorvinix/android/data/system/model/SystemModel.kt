/*
 * Holds one heating system as the app keeps it: Moshi reads it from JSON, Android's Parcel carries
 * it between components, and computed properties derive the address text, connection URL, user
 * permission and online or update state from its fields. The five component lists are set
 * separately after construction and feed components, which errorCount, hasActuatorTests and
 * hasTinkerboard scan. writeToParcel and Creator.createFromParcel have to keep exactly the same
 * field order, because each read takes the next value off the parcel. HashDigest, defined at the
 * end, supplies the hex digests for the boiler Wi-Fi password and the remote access id.
 */
package uk.co.lorvinix.android.data.system.model

import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.security.MessageDigest

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDateTime

import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.levels.model.LevelsPermissions
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.utils.extensions.decipherText

@JsonClass(generateAdapter = true)
data class SystemModel(

    @Json(name = "id")
    var id: String,

    @Json(name = "name")
    var name: String?,

    @Json(name = "city")
    var city: String?,

    @Json(name = "address1")
    var address1: String? = null,

    @Json(name = "address2")
    var address2: String? = null,

    @Json(name = "postcode")
    var postcode: String? = null,

    @Json(name = "country")
    var country: String? = null,

    @Json(name = "status")
    val status: Int?,

    @Json(name = "url")
    var url: String? = "",

    @Json(name = "username")
    var username: String? = "",

    @Json(name = "password")
    var password: String? = "",

    @Json(name = "ip_address")
    var ipAddress: String?,

    @Json(name = "boiler_image_url")
    var boilerImageUrl: String? = null,

    @Json(name = "ssid")
    var ssid: String? = null,

    @Json(name = "boiler")
    var boiler: String? = null,

    @Json(name = "users")
    var users: List<SystemUser>? = null,

    @Json(name = "permissions")
    var permissions: SystemPermissions? = null,

    @Json(name = "origin")
    val origin: SystemOrigin = SystemOrigin.LOCAL,

    @Json(name = "lastUpdateDate")
    var lastUpdateDate: LocalDateTime? = null,

    @Json(name = "dateForUpdateCheck")
    var dateForUpdateCheck: LocalDateTime? = null,

    @Json(name = "firmwareVersion")
    var firmwareVersion: String? = null,

    @Json(name = "serialNumber")
    var serialNumber: String? = null,

    @Json(name = "boiler_serial_number")
    var boilerSerialNumber: String? = null,

    @Json(name = "checkNumber")
    var checkNumber: String? = null,

    @Json(name = "mac_address")
    var macAddress: String? = null,

    @Json(name = "addedByQrCode")
    var addedByQrCode: Boolean? = null,

    @Json(name = "usesDirectConnection")
    var usesDirectConnection: Boolean? = null,

    @Json(name = "pendingActivation")
    var pendingActivation: Boolean? = null,

    var sshPort: Int? = null,

    var boilerSoftwareVersion: String? = null
) : Parcelable {

    // These lists sit outside the constructor and are transient, so JSON reading skips them,
    // writeToParcel never writes them and equals ignores them; an instance made by copy() or read
    // back from a parcel has them null until the caller sets them again.
    @Transient
    var circuits: List<Circuit>? = null

    @Transient
    var hotWater: List<HotWater>? = null

    @Transient
    var solars: List<Solar>? = null

    @Transient
    var boilers: List<Boiler>? = null

    @Transient
    var buffers: List<Buffer>? = null

    enum class BoilerType {
        aerowin_evo, biowin, biowin2, biowin_xl, firewin, variowin, logwin_premium,
        logwin_klassik, duowin, multiwin, ecowin, jetwin, purowin, aerowin_premium,
        aerowin_klassik, biowin2_touch, biowin2_hybrid, biowin_alpha, biowin_lite, logwin_premium_touch, multiwin2
    }

    enum class BoilerImageName {
        biowin_ultegra, aerowin_evo, aerowin_evo_2022
    }

    // Takes the first of address1 and address2 that is not blank, then "postcode city", then the
    // upper-cased country, joined with ", ". For example address1 = null, address2 = "Main St",
    // postcode = "AB1", city = "Town", country = "uk" gives "Main St, AB1 Town, UK". Postcode and
    // city are dropped only when null, so an empty postcode still leaves a leading space. With
    // everything null the joined text is "" and the method returns null.
    fun getAddress(): String? {
        val formattedAddress1 = listOf(address1, address2)
            .firstOrNull { !it.isNullOrBlank() }

        val formattedFullAddress = listOfNotNull(
            postcode, city
        ).takeIf { it.isNotEmpty() }?.joinToString(" ")

        return listOfNotNull(
            formattedAddress1, formattedFullAddress, country?.uppercase()
        ).joinToString(", ").takeIf { it.isNotBlank() }
    }

    // Returns null without a MAC address. Otherwise the MAC without colons, in upper case, gets a
    // deciphered suffix appended, that text is hashed with MD5 into 32 upper-case hex characters,
    // and only the leading characters, as many as the deciphered count gives, are kept and
    // returned in lower case.
    fun getBoilerWifiPassword(): String? {
        val mac = macAddress ?: return null
        val cleanMac = mac.replace(":", "").uppercase() + "9697xgeuxpvmW9697xgeuxpvmW9697xgeuxpvmW9697xgeuxpvmW".decipherText(limit = 4)
        val md5Hash = HashDigest.digest("MD5", cleanMac)

        return md5Hash.take("313131".decipherText(limit = 3).toInt()).lowercase()
    }

    // Same normalisation as the password input, for example "aa:bb:cc:dd:ee:ff" becomes
    // "AABBCCDDEEFF"; null when macAddress is null.
    fun getCleanMacAddress() = macAddress?.replace(":", "")?.uppercase()

    // Rebuilt on every read, in the order circuits, hot water, boilers, buffers, solars; a null
    // list adds nothing, so with no lists set the result is empty.
    val components: List<ISystemComponent> get() = buildList<ISystemComponent> {
        addAll(circuits.orEmpty())
        addAll(hotWater.orEmpty())
        addAll(boilers.orEmpty())
        addAll(buffers.orEmpty())
        addAll(solars.orEmpty())
    }

    // Picks the first user whose email equals Config.email; null when users is null or nobody
    // matches.
    val currentUserName: String?
        get() {
            return users?.firstOrNull { it.email == Config.email }?.name
        }

    // For the pairing id or a pending activation, the first user's permission is used, falling
    // back to Technician when there are no users. Otherwise the user matching Config.email
    // decides; when nobody matches, systems whose origin is not LOCAL still get Technician, while
    // LOCAL systems give null.
    val currentUserPermission: UserPermission?
        get() {
            return when {
                id == tempUltegraCodeSystemId || pendingActivation == true -> {
                    users?.firstOrNull()?.permission ?: UserPermission.Technician
                }
                else -> {
                    val currentUser = users?.firstOrNull { it.email == Config.email }

                    if (origin != SystemOrigin.LOCAL) {
                        currentUser?.permission ?: UserPermission.Technician
                    } else currentUser?.permission
                }
            }
        }

    // Each component decides for itself whether it has a local error and gets this system to
    // decide with.
    val errorCount: Int
        get() = components.count { it.hasLocalError(this) }

    val hasActuatorTests: Boolean
        get() = components.any { it.hasActuatorTests }

    // Needs a firmware major version of at least 2 and a current permission that ranks above
    // Resident. "2.4.1" splits to "2" and passes, "1.9" fails, and "beta" or a null
    // firmwareVersion fails because toIntOrNull gives null. A null permission also fails.
    val hasBaseSettings: Boolean
        get() {
            val major = firmwareVersion
                ?.split(".")
                ?.firstOrNull()
                ?.toIntOrNull()

            val isSupported = major != null && major >= 2
            val hasPermission = currentUserPermission?.let { it > UserPermission.Resident } ?: false

            return isSupported && hasPermission
        }

    // A null circuit list gives false rather than null.
    val hasInfinityPlusIntegratedCircuit: Boolean
        get() = circuits?.any { it.programType == ProgramType.infinityPlusIntegrated } ?: false

    val hasTinkerboard: Boolean
        get() = components.any { it.hasTinkerboard == true }

    val levelsPermission: LevelsPermissions
        get() = LevelsPermissions(permissions, currentUserPermission)

    val systemUrl: String
        get() = if (usesDirectConnection == true) {
            when {
                !ipAddress.isNullOrBlank() -> BaseUrls.controller(ipAddress!!)
                !url.isNullOrBlank() -> url!!
                else -> null
            }
        } else {
            when {
                !url.isNullOrBlank() -> url!!
                !ipAddress.isNullOrBlank() -> BaseUrls.controller(ipAddress!!)
                else -> null
            }
        } ?: "https://"

    // Returns the outside temperature of the first circuit that reports one, skipping circuits
    // whose value is null.
    fun getTemperature(): Float? = circuits?.firstNotNullOfOrNull { it.temperatureOutside }

    // Null flags count as not true, so a model with all three flags null uses the backend, and any
    // single flag set to true turns it off.
    val usesBackend: Boolean
        get() = usesDirectConnection != true && addedByQrCode != true && pendingActivation != true

    val waterScheduleAvailability: Boolean
        get() = circuits?.any { it.waterScheduleAvailability == true } ?: false

    // True only when at least one boiler passes isAeroWinDeluxe() and at least one passes
    // isBioWin2FMPD(); these may be the same boiler. A null or empty boiler list returns false at
    // once.
    fun isAeroWinDeluxeHybrid(): Boolean {
        val boilers = boilers
        if (boilers.isNullOrEmpty()) return false

        val hasAeroWithMiscommission = boilers.any { it.isAeroWinDeluxe() }
        if (!hasAeroWithMiscommission) return false

        val hasBioWinLevel = boilers.any { it.isBioWin2FMPD() }
        return hasBioWinLevel
    }

    // A null status counts as offline; 404 gives offline and 200 gives online, since only values
    // above 399 count.
    val isOffline get() = status?.let { it > 399 } ?: true

    // Any non-null dateForUpdateCheck marks an update as running, however old it is.
    fun isUpdating() = dateForUpdateCheck != null

    // With no check date this is true. With a date of 10:00 it stays false until the clock passes
    // 10:29, then turns true.
    fun shouldUpdate() = dateForUpdateCheck?.let { dateForUpdateCheck ->
        dateForUpdateCheck.plusMinutes(29).isBefore(LocalDateTime.now())
    } ?: true

    // Joins systemUrl, username and password with "-" and returns the SHA-1 hex of the result, 40
    // upper-case characters. A null username or password is put into the text as "null", so null
    // and the text "null" give the same id.
    fun systemRemoteAccessId(): String {
        val baseURL = systemUrl
        val username = username
        val password = password

        val systemBackendURL = "$baseURL-$username-$password"
        return HashDigest.digest("SHA-1", systemBackendURL)
    }

    companion object {
        /** Id given to the systems created for QR code pairing. */
        const val tempUltegraCodeSystemId = "qr_system"

        /**
         * The returned model uses the fixed pairing id, so currentUserPermission takes the
         * first-user branch and yields the Technician permission of the one user given here.
         * Status 200 keeps isOffline false, and addedByQrCode = true makes usesBackend false.
         */
        fun systemForPairing(
            name: String,
            ipAddress: String,
            macAddress: String,
            password: String,
            ssid: String,
            boiler: String,
            boilerImageUrl: String
        ): SystemModel =
            SystemModel(
                id = tempUltegraCodeSystemId,
                name = name,
                city = "",
                ipAddress = ipAddress,
                macAddress = macAddress,
                status = 200,
                username = "hotspot",
                password = password,
                boilerImageUrl = boilerImageUrl,
                ssid = ssid,
                boiler = boiler,
                permissions = SystemPermissions(true, true, true, false, true, true),
                users = listOf(
                    SystemUser("", "", "", UserPermission.Technician, "")
                ),
                addedByQrCode = true,
            )

        @JvmField
        val CREATOR: Parcelable.Creator<SystemModel> = SystemModel.Creator()
    }

    class Creator : Parcelable.Creator<SystemModel> {
        override fun createFromParcel(source: Parcel): SystemModel =
            with(source) {
                // Arguments are evaluated in the order written, which must match writeToParcel
                // field by field. For each nullable number or boolean, a leading 0 means null;
                // otherwise the next int holds the value, and for booleans any nonzero value reads
                // as true. origin is rebuilt with valueOf, which throws for a name that is not an
                // enum constant.
                SystemModel(
                    id = readString()!!,
                    name = readString(),
                    city = readString(),
                    address1 = readString(),
                    address2 = readString(),
                    postcode = readString(),
                    country = readString(),
                    status = if (readInt() == 0) null else readInt(),
                    url = readString(),
                    username = readString(),
                    password = readString(),
                    ipAddress = readString(),
                    boilerImageUrl = readString(),
                    ssid = readString(),
                    boiler = readString(),
                    users = if (readInt() == 0) null else {
                        // The count follows the presence flag, and each user is then read by
                        // SystemUser.CREATOR in the order they were written.
                        val size = readInt()
                        val tmpUsers = ArrayList<SystemUser>(size)
                        repeat(size) { tmpUsers.add(SystemUser.CREATOR.createFromParcel(this)) }
                        tmpUsers
                    },
                    permissions = if (readInt() == 0) null else parcelableCreator<SystemPermissions>().createFromParcel(this),
                    origin = SystemOrigin.valueOf(readString()!!),
                    lastUpdateDate = readSerializable() as LocalDateTime?,
                    dateForUpdateCheck = readSerializable() as LocalDateTime?,
                    firmwareVersion = readString(),
                    serialNumber = readString(),
                    boilerSerialNumber = readString(),
                    checkNumber = readString(),
                    macAddress = readString(),
                    addedByQrCode = if (readInt() == 0) null else readInt() != 0,
                    usesDirectConnection = if (readInt() == 0) null else readInt() != 0,
                    pendingActivation = if (readInt() == 0) null else readInt() != 0,
                    sshPort = if (readInt() == 0) null else readInt(),
                    boilerSoftwareVersion = readString()
                )
            }

        /**
         * Array slots start as null, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<SystemModel?> =
            arrayOfNulls(size)
    }

    override fun describeContents() = 0

    // Every nullable non-string value is preceded by a 1 or 0 presence flag, matching what
    // createFromParcel reads. Strings are written directly, because Parcel handles null strings
    // itself.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(city)
            dest.writeString(address1)
            dest.writeString(address2)
            dest.writeString(postcode)
            dest.writeString(country)
            if (status == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(status!!)
            }
            dest.writeString(url)
            dest.writeString(username)
            dest.writeString(password)
            dest.writeString(ipAddress)
            dest.writeString(boilerImageUrl)
            dest.writeString(ssid)
            dest.writeString(boiler)

            if (users == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(users!!.size)
                // Each user writes itself into the same parcel directly after the count, so the
                // reader can loop exactly size times.
                users!!.forEach { it.writeToParcel(dest, flags) }
            }

            if (permissions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                permissions!!.writeToParcel(dest, flags)
            }

            // Stored by constant name rather than ordinal, so reordering the enum constants does
            // not change what is read back; renaming a constant does.
            dest.writeString(origin.name)
            dest.writeSerializable(lastUpdateDate)
            dest.writeSerializable(dateForUpdateCheck)
            dest.writeString(firmwareVersion)
            dest.writeString(serialNumber)
            dest.writeString(boilerSerialNumber)
            dest.writeString(checkNumber)
            dest.writeString(macAddress)

            // Booleans take two ints, the presence flag and then 1 or 0, which is why
            // createFromParcel reads two ints for each of them.
            if (addedByQrCode == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (addedByQrCode!!) 1 else 0)
            }
            if (usesDirectConnection == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (usesDirectConnection!!) 1 else 0)
            }
            if (pendingActivation == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (pendingActivation!!) 1 else 0)
            }
            if (sshPort == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(sshPort!!)
            }
            dest.writeString(boilerSoftwareVersion)
        }
    }

    // Compares only twelve fields: id, name, city, status, url, username, password, ipAddress,
    // usesDirectConnection, ssid, boiler and boilerImageUrl. Two models that differ only in, say,
    // firmwareVersion, users or the component lists are therefore equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SystemModel
        if (id != other.id) return false
        if (name != other.name) return false
        if (city != other.city) return false
        if (status != other.status) return false
        if (url != other.url) return false
        if (username != other.username) return false
        if (password != other.password) return false
        if (ipAddress != other.ipAddress) return false
        if (usesDirectConnection != other.usesDirectConnection) return false
        if (ssid != other.ssid) return false
        if (boiler != other.boiler) return false
        if (boilerImageUrl != other.boilerImageUrl) return false
        return true

    }

    override fun toString(): String {
        return "SystemModel(" +
                "id=$id, " +
                "name=$name, " +
                "city=$city, " +
                "address1=$address1, " +
                "address2=$address2, " +
                "postcode=$postcode, " +
                "country=$country, " +
                "status=$status, " +
                "url=$url, " +
                "username=$username, " +
                "password=$password, " +
                "ipAddress=$ipAddress, " +
                "boilerImageUrl=$boilerImageUrl, " +
                "ssid=$ssid, " +
                "boiler=$boiler, " +
                "users=$users, " +
                "permissions=$permissions, " +
                "origin=$origin, " +
                "lastUpdateDate=$lastUpdateDate, " +
                "dateForUpdateCheck=$dateForUpdateCheck, " +
                "firmwareVersion=$firmwareVersion, " +
                "serialNumber=$serialNumber, " +
                "boilerSerialNumber=$boilerSerialNumber, " +
                "checkNumber=$checkNumber, " +
                "macAddress=$macAddress, " +
                "addedByQrCode=$addedByQrCode, " +
                "usesDirectConnection=$usesDirectConnection, " +
                "pendingActivation=$pendingActivation" +
                ")"
    }

    // Uses the same twelve fields as equals, so equal models hash alike; because these are var
    // properties, changing one of them after the model is put into a hash-based collection changes
    // its hash.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (status ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (ipAddress?.hashCode() ?: 0)
        result = 31 * result + (usesDirectConnection?.hashCode() ?: 0)
        result = 31 * result + (ssid?.hashCode() ?: 0)
        result = 31 * result + (boiler?.hashCode() ?: 0)
        result = 31 * result + (boilerImageUrl?.hashCode() ?: 0)
        return result
    }

}

/**
 * Hex digest (upper case) of the UTF-8 bytes of a text, for the given MessageDigest algorithm.
 */
private object HashDigest {
    /**
     * Each byte becomes two upper-case hex digits via "%02X", so MD5 yields 32 characters and
     * SHA-1 yields 40. MessageDigest.getInstance throws NoSuchAlgorithmException for an algorithm
     * name it does not know.
     */
    fun digest(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
}

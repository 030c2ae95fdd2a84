/*
 * Stores and reads one user profile in the Room `users` table, flattening the nested
 * legal-document, organization and permission objects into prefixed columns. Writes go through one
 * insert adapter built in the init block. The companion's insertUser reaches that adapter through
 * the DAO instance it is given, while clearUsers, selectUser and selectAnyUser work directly on a
 * connection handed to them by Room's suspending runners. get() wraps selectUser in a Flow that
 * re-runs whenever `users` changes, and tryGetUser() runs the same mapping once. Both readers
 * rebuild a nested object only when at least one of its columns is non-null, so an all-null group
 * reads back as null.
 */
package uk.co.lorvinix.android.data.user.repo

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

import androidx.room.coroutines.createFlow

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import androidx.room.util.getColumnIndexOrThrow

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

import uk.co.lorvinix.android.data.user.model.AcceptedLegalDocuments
import uk.co.lorvinix.android.data.user.model.Organization
import uk.co.lorvinix.android.data.user.model.OrganizationPermissions
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.data.user.model.UserPermissions

/**
 * Implements the abstract UserDao over a single RoomDatabase. Every query method passes a
 * companion helper to Room that works on a raw SQLiteConnection, so an instance holds only the
 * database and the insert adapter.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao() {
  /**
   * The database from which every operation here borrows its connection; it is assigned once in
   * init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every create() call. Its SQL text and its bind() must stay in step,
   * because placeholder n in the query is filled by the bind call that uses index n.
   */
  private val __insertAdapterOfUser: EntityInsertAdapter<User>
  init {
    this.__db = __db
    // Because of the REPLACE conflict clause, a new row that clashes with an existing row on a
    // unique or primary-key constraint deletes the old row instead of failing, so create() also
    // overwrites.
    this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
      // The 22 column names match the 22 placeholders in order. Nested objects are flattened as
      // accepted_legal_documents_* (indices 14 and 15), organization_* (16 to 21) and
      // permissions_* (22), and the read helpers look up these same names.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `users` (`id`,`name`,`email`,`email_confirmed`,`address1`,`address2`,`postcode`,`city`,`region`,`country`,`locale_app`,`can_change`,`locale_app_is_from_device`,`accepted_legal_documents_terms_of_service`,`accepted_legal_documents_privacy_policy`,`organization_id`,`organization_name`,`organization_role`,`organization_organization_permission_system_activate`,`organization_organization_permission_system_activate_inheritable`,`organization_organization_permission_inherited_system_activate`,`permissions_system_activate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Every index from 1 to 22 is bound on every path through this method, with NULL standing in
      // for each absent value or absent nested object.
      public override fun bind(statement: SQLiteStatement, entity: User) {
        // id is the one top-level value bound as text with no null branch, which matches the
        // readers fetching it without a null check.
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEmail)
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays SQL
        // NULL. For example, email_confirmed = false binds the long 0 at index 4.
        val _tmpEmailConfirmed: Boolean? = entity.email_confirmed
        val _tmp: Int? = _tmpEmailConfirmed?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp.toLong())
        }
        val _tmpAddress1: String? = entity.address1
        if (_tmpAddress1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress1)
        }
        val _tmpAddress2: String? = entity.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAddress2)
        }
        val _tmpPostcode: String? = entity.postcode
        if (_tmpPostcode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPostcode)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCity)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRegion)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCountry)
        }
        val _tmpLocale_app: String? = entity.locale_app
        if (_tmpLocale_app == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLocale_app)
        }
        val _tmpCan_change: Boolean? = entity.can_change
        val _tmp_1: Int? = _tmpCan_change?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_1.toLong())
        }
        val _tmpLocale_app_is_from_device: Boolean? = entity.locale_app_is_from_device
        val _tmp_2: Int? = _tmpLocale_app_is_from_device?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_2.toLong())
        }
        // A null AcceptedLegalDocuments writes NULL to both of its columns. An object whose two
        // fields are both null writes the same values, so the readers return null for both cases.
        val _tmpAccepted_legal_documents: AcceptedLegalDocuments? = entity.accepted_legal_documents
        if (_tmpAccepted_legal_documents != null) {
          val _tmpTerms_of_service: String? = _tmpAccepted_legal_documents.terms_of_service
          if (_tmpTerms_of_service == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpTerms_of_service)
          }
          val _tmpPrivacy_policy: String? = _tmpAccepted_legal_documents.privacy_policy
          if (_tmpPrivacy_policy == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpPrivacy_policy)
          }
        } else {
          statement.bindNull(14)
          statement.bindNull(15)
        }
        // Organization id, name and role are bound as non-null text at 16, 17 and 18. Its
        // permission flags take indices 19 to 21.
        val _tmpOrganization: Organization? = entity.organization
        if (_tmpOrganization != null) {
          statement.bindText(16, _tmpOrganization.id)
          statement.bindText(17, _tmpOrganization.name)
          statement.bindText(18, _tmpOrganization.role)
          val _tmpPermissions: OrganizationPermissions? = _tmpOrganization.permissions
          if (_tmpPermissions != null) {
            val _tmpSystem_activate: Boolean? = _tmpPermissions.system_activate
            val _tmp_3: Int? = _tmpSystem_activate?.let { if (it) 1 else 0 }
            if (_tmp_3 == null) {
              statement.bindNull(19)
            } else {
              statement.bindLong(19, _tmp_3.toLong())
            }
            val _tmpSystem_activate_inheritable: Boolean? =
                _tmpPermissions.system_activate_inheritable
            val _tmp_4: Int? = _tmpSystem_activate_inheritable?.let { if (it) 1 else 0 }
            if (_tmp_4 == null) {
              statement.bindNull(20)
            } else {
              statement.bindLong(20, _tmp_4.toLong())
            }
            val _tmpInherited_system_activate: Boolean? =
                _tmpPermissions.inherited_system_activate
            val _tmp_5: Int? = _tmpInherited_system_activate?.let { if (it) 1 else 0 }
            if (_tmp_5 == null) {
              statement.bindNull(21)
            } else {
              statement.bindLong(21, _tmp_5.toLong())
            }
          } else {
            // A present organization with null permissions leaves only 19 to 21 NULL, so the
            // readers rebuild the organization with permissions = null.
            statement.bindNull(19)
            statement.bindNull(20)
            statement.bindNull(21)
          }
        } else {
          // With no organization, all six columns from 16 to 21 are NULL, which is exactly the
          // case the readers map back to organization = null.
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
        }
        // UserPermissions has a single column. A null object and an object whose system_activate
        // is null both store NULL at 22, and both read back as a null permissions object.
        val _tmpPermissions_1: UserPermissions? = entity.permissions
        if (_tmpPermissions_1 != null) {
          val _tmpSystem_activate_1: Boolean? = _tmpPermissions_1.system_activate
          val _tmp_6: Int? = _tmpSystem_activate_1?.let { if (it) 1 else 0 }
          if (_tmp_6 == null) {
            statement.bindNull(22)
          } else {
            statement.bindLong(22, _tmp_6.toLong())
          }
        } else {
          statement.bindNull(22)
        }
      }
    }
  }

  /**
   * Deletes every row of `users`. The false, true flags ask for a writable connection inside a
   * transaction. Collectors of get() then receive null, because the table they observe is now
   * empty.
   */
  public override suspend fun clear() {
    performSuspending(__db, false, true, { clearUsers(it) })
  }

  /**
   * Returns the SQLite row ID of the newly written row, not the user's text id. The insert runs on
   * a writable connection inside a transaction, as in clear().
   */
  public override suspend fun create(user: User): Long = performSuspending(__db, false, true, { insertUser(it, user, (this@UserDao_Impl)) })

  /**
   * Emits the current user when collection starts and again whenever `users` is invalidated,
   * re-running selectUser each time. It emits null while the table is empty. The false flag runs
   * each query outside a transaction.
   */
  public override fun get(): Flow<User?> {
    return createFlow(__db, false, arrayOf("users"),
        { selectUser(it) })
  }

  /**
   * The inherited save runs inside one transaction, so its database work commits or rolls back as
   * a unit. If it throws, none of its writes remain.
   */
  public override suspend fun save(user: User): Unit = performInTransactionSuspending(__db, {
    super@UserDao_Impl.save(user)
  })

  /**
   * One-shot read on a read-only connection with no transaction. It returns null when the table
   * has no rows; otherwise it returns the same mapping that get() emits.
   */
  public override suspend fun tryGetUser(): User? = performSuspending(__db, true, false, { selectAnyUser(it) })

  public companion object {
    // Empty because every column maps directly, strings as text and Booleans as 0/1 integers, so
    // no type converter is involved.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun clearUsers(connection: SQLiteConnection) {
      // Has no WHERE clause, so every row goes, whatever the number of users stored.
      val _sql: String = "DELETE FROM users"
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        // A DELETE produces no result rows, so a single step() runs it to completion.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step() throws.
        _stmt.close()
      }
    }

    // Maps at most one row of `users` to a User. Column indices are resolved by name first, then
    // the first row, if there is one, is read field by field. The query has no ORDER BY or LIMIT,
    // so rows after the first are ignored and the query leaves open which row comes first.
    private fun selectUser(connection: SQLiteConnection): User? {
      val _sql: String = "SELECT * FROM users"
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        // Looking columns up by name keeps the mapping correct whatever order SELECT * returns
        // them in. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEmailConfirmed: Int = getColumnIndexOrThrow(_stmt, "email_confirmed")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLocaleApp: Int = getColumnIndexOrThrow(_stmt, "locale_app")
        val _columnIndexOfCanChange: Int = getColumnIndexOrThrow(_stmt, "can_change")
        val _columnIndexOfLocaleAppIsFromDevice: Int = getColumnIndexOrThrow(_stmt, "locale_app_is_from_device")
        val _columnIndexOfAcceptedLegalDocumentsTermsOfService: Int = getColumnIndexOrThrow(_stmt,
            "accepted_legal_documents_terms_of_service")
        val _columnIndexOfAcceptedLegalDocumentsPrivacyPolicy: Int = getColumnIndexOrThrow(_stmt,
            "accepted_legal_documents_privacy_policy")
        // The six organization columns are resolved together because the presence test below
        // checks all of them.
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organization_id")
        val _columnIndexOfOrganizationName: Int = getColumnIndexOrThrow(_stmt, "organization_name")
        val _columnIndexOfOrganizationRole: Int = getColumnIndexOrThrow(_stmt, "organization_role")
        val _columnIndexOfOrganizationSystemActivate: Int = getColumnIndexOrThrow(_stmt,
            "organization_organization_permission_system_activate")
        val _columnIndexOfOrganizationSystemActivateInheritable: Int = getColumnIndexOrThrow(_stmt,
            "organization_organization_permission_system_activate_inheritable")
        val _columnIndexOfOrganizationInheritedSystemActivate: Int = getColumnIndexOrThrow(_stmt,
            "organization_organization_permission_inherited_system_activate")
        val _columnIndexOfPermissionsSystemActivate: Int = getColumnIndexOrThrow(_stmt,
            "permissions_system_activate")
        // Stays null unless step() finds a row; step() returns false on an empty table, which
        // leads to the null result further down.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: String
          // Read with no null check, pairing with the non-null id bound at index 1 by the insert
          // adapter.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          // Integers map back to Booleans with non-zero meaning true: a stored 1 gives true, 0
          // gives false and NULL gives null.
          val _tmpEmailConfirmed: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfEmailConfirmed)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEmailConfirmed).toInt()
          }
          _tmpEmailConfirmed = _tmp?.let { it != 0 }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpLocale_app: String?
          if (_stmt.isNull(_columnIndexOfLocaleApp)) {
            _tmpLocale_app = null
          } else {
            _tmpLocale_app = _stmt.getText(_columnIndexOfLocaleApp)
          }
          val _tmpCan_change: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCanChange)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCanChange).toInt()
          }
          _tmpCan_change = _tmp_1?.let { it != 0 }
          val _tmpLocale_app_is_from_device: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfLocaleAppIsFromDevice)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLocaleAppIsFromDevice).toInt()
          }
          _tmpLocale_app_is_from_device = _tmp_2?.let { it != 0 }
          // The legal-documents object is recreated only if at least one of its two columns is
          // non-null. For example, terms set and policy NULL yields AcceptedLegalDocuments(terms,
          // null).
          val _tmpAccepted_legal_documents: AcceptedLegalDocuments?
          if (_stmt.isNull(_columnIndexOfAcceptedLegalDocumentsTermsOfService) &&
              _stmt.isNull(_columnIndexOfAcceptedLegalDocumentsPrivacyPolicy)) {
            _tmpAccepted_legal_documents = null
          } else {
            val _tmpTerms_of_service: String?
            if (_stmt.isNull(_columnIndexOfAcceptedLegalDocumentsTermsOfService)) {
              _tmpTerms_of_service = null
            } else {
              _tmpTerms_of_service = _stmt.getText(_columnIndexOfAcceptedLegalDocumentsTermsOfService)
            }
            val _tmpPrivacy_policy: String?
            if (_stmt.isNull(_columnIndexOfAcceptedLegalDocumentsPrivacyPolicy)) {
              _tmpPrivacy_policy = null
            } else {
              _tmpPrivacy_policy = _stmt.getText(_columnIndexOfAcceptedLegalDocumentsPrivacyPolicy)
            }
            _tmpAccepted_legal_documents =
                AcceptedLegalDocuments(_tmpTerms_of_service,_tmpPrivacy_policy)
          }
          // The organization counts as present if any one of its six columns is non-null; only
          // when all six are NULL does it read back as null.
          val _tmpOrganization: Organization?
          if (_stmt.isNull(_columnIndexOfOrganizationId) &&
              _stmt.isNull(_columnIndexOfOrganizationName) &&
              _stmt.isNull(_columnIndexOfOrganizationRole) &&
              _stmt.isNull(_columnIndexOfOrganizationSystemActivate) &&
              _stmt.isNull(_columnIndexOfOrganizationSystemActivateInheritable) &&
              _stmt.isNull(_columnIndexOfOrganizationInheritedSystemActivate)) {
            _tmpOrganization = null
          } else {
            // id, name and role are read with getText and no null check, matching the non-null
            // bindText calls in the insert adapter.
            val _tmpId_1: String
            _tmpId_1 = _stmt.getText(_columnIndexOfOrganizationId)
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpRole: String
            _tmpRole = _stmt.getText(_columnIndexOfOrganizationRole)
            // Nested permissions follow the same rule over their three columns. For example, a
            // stored 1 in system_activate with the other two NULL gives
            // OrganizationPermissions(true, null, null).
            val _tmpPermissions: OrganizationPermissions?
            if (_stmt.isNull(_columnIndexOfOrganizationSystemActivate) &&
                _stmt.isNull(_columnIndexOfOrganizationSystemActivateInheritable) &&
                _stmt.isNull(_columnIndexOfOrganizationInheritedSystemActivate)) {
              _tmpPermissions = null
            } else {
              val _tmpSystem_activate: Boolean?
              val _tmp_3: Int?
              if (_stmt.isNull(_columnIndexOfOrganizationSystemActivate)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getLong(_columnIndexOfOrganizationSystemActivate).toInt()
              }
              // Same 0/1 rule for each organization flag: 0 becomes false, any non-zero value
              // true, NULL stays null.
              _tmpSystem_activate = _tmp_3?.let { it != 0 }
              val _tmpSystem_activate_inheritable: Boolean?
              val _tmp_4: Int?
              if (_stmt.isNull(_columnIndexOfOrganizationSystemActivateInheritable)) {
                _tmp_4 = null
              } else {
                _tmp_4 =
                    _stmt.getLong(_columnIndexOfOrganizationSystemActivateInheritable).toInt()
              }
              _tmpSystem_activate_inheritable = _tmp_4?.let { it != 0 }
              val _tmpInherited_system_activate: Boolean?
              val _tmp_5: Int?
              if (_stmt.isNull(_columnIndexOfOrganizationInheritedSystemActivate)) {
                _tmp_5 = null
              } else {
                _tmp_5 =
                    _stmt.getLong(_columnIndexOfOrganizationInheritedSystemActivate).toInt()
              }
              _tmpInherited_system_activate = _tmp_5?.let { it != 0 }
              _tmpPermissions =
                  OrganizationPermissions(_tmpSystem_activate,_tmpSystem_activate_inheritable,_tmpInherited_system_activate)
            }
            _tmpOrganization = Organization(_tmpId_1,_tmpName_1,_tmpRole,_tmpPermissions)
          }
          // A UserPermissions is built only when permissions_system_activate holds a value, so the
          // object created here always carries a non-null system_activate.
          val _tmpPermissions_1: UserPermissions?
          val _tmpSystem_activate_1: Boolean?
          val _tmp_6: Int?
          if (!_stmt.isNull(_columnIndexOfPermissionsSystemActivate)) {
            if (_stmt.isNull(_columnIndexOfPermissionsSystemActivate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsSystemActivate).toInt()
            }
            _tmpSystem_activate_1 = _tmp_6?.let { it != 0 }
            _tmpPermissions_1 = UserPermissions(_tmpSystem_activate_1)
          } else {
            _tmpPermissions_1 = null
          }
          // Arguments follow the User constructor's order, with the three nested objects built
          // above in the last three positions.
          _result =
              User(_tmpId,_tmpName,_tmpEmail,_tmpEmailConfirmed,_tmpAddress1,_tmpAddress2,_tmpPostcode,_tmpCity,_tmpRegion,_tmpCountry,_tmpLocale_app,_tmpCan_change,_tmpLocale_app_is_from_device,_tmpAccepted_legal_documents,_tmpOrganization,_tmpPermissions_1)
        } else {
          _result = null
        }
        // The finally below closes the statement both after a normal return and when reading a
        // column throws.
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Reaches the instance's insert adapter through impl, because a companion function has no
    // instance of its own. The adapter prepares its INSERT on the given connection, binds the user
    // and returns the new row ID.
    private fun insertUser(
      _connection: SQLiteConnection,
      user: User,
      impl: UserDao_Impl,
    ): Long = impl.__insertAdapterOfUser.insertAndReturnId(_connection, user)

    // Uses the same mapping as selectUser but is called from tryGetUser for a single read instead
    // of from a Flow. A change to the columns or the nesting rules must be made in both functions,
    // or get() and tryGetUser() will build different objects from the same row.
    private fun selectAnyUser(connection: SQLiteConnection): User? {
      val _sql: String = "SELECT * FROM users"
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        // Same name lookups as in selectUser; each one throws if its column is absent from the
        // result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEmailConfirmed: Int = getColumnIndexOrThrow(_stmt, "email_confirmed")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLocaleApp: Int = getColumnIndexOrThrow(_stmt, "locale_app")
        val _columnIndexOfCanChange: Int = getColumnIndexOrThrow(_stmt, "can_change")
        val _columnIndexOfLocaleAppIsFromDevice: Int = getColumnIndexOrThrow(_stmt, "locale_app_is_from_device")
        val _columnIndexOfAcceptedLegalDocumentsTermsOfService: Int = getColumnIndexOrThrow(_stmt,
            "accepted_legal_documents_terms_of_service")
        val _columnIndexOfAcceptedLegalDocumentsPrivacyPolicy: Int = getColumnIndexOrThrow(_stmt,
            "accepted_legal_documents_privacy_policy")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organization_id")
        val _columnIndexOfOrganizationName: Int = getColumnIndexOrThrow(_stmt, "organization_name")
        val _columnIndexOfOrganizationRole: Int = getColumnIndexOrThrow(_stmt, "organization_role")
        val _columnIndexOfOrganizationSystemActivate: Int = getColumnIndexOrThrow(_stmt,
            "organization_organization_permission_system_activate")
        val _columnIndexOfOrganizationSystemActivateInheritable: Int = getColumnIndexOrThrow(_stmt,
            "organization_organization_permission_system_activate_inheritable")
        val _columnIndexOfOrganizationInheritedSystemActivate: Int = getColumnIndexOrThrow(_stmt,
            "organization_organization_permission_inherited_system_activate")
        val _columnIndexOfPermissionsSystemActivate: Int = getColumnIndexOrThrow(_stmt,
            "permissions_system_activate")
        // Remains null when step() reports no row, and tryGetUser passes that null straight to its
        // caller.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          // A stored 0 gives false, any non-zero value gives true, and NULL gives null.
          val _tmpEmailConfirmed: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfEmailConfirmed)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEmailConfirmed).toInt()
          }
          _tmpEmailConfirmed = _tmp?.let { it != 0 }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpLocale_app: String?
          if (_stmt.isNull(_columnIndexOfLocaleApp)) {
            _tmpLocale_app = null
          } else {
            _tmpLocale_app = _stmt.getText(_columnIndexOfLocaleApp)
          }
          val _tmpCan_change: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCanChange)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCanChange).toInt()
          }
          _tmpCan_change = _tmp_1?.let { it != 0 }
          val _tmpLocale_app_is_from_device: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfLocaleAppIsFromDevice)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLocaleAppIsFromDevice).toInt()
          }
          _tmpLocale_app_is_from_device = _tmp_2?.let { it != 0 }
          // Both legal-document columns NULL gives null; otherwise the object carries whichever of
          // the two values are present.
          val _tmpAccepted_legal_documents: AcceptedLegalDocuments?
          if (_stmt.isNull(_columnIndexOfAcceptedLegalDocumentsTermsOfService) &&
              _stmt.isNull(_columnIndexOfAcceptedLegalDocumentsPrivacyPolicy)) {
            _tmpAccepted_legal_documents = null
          } else {
            val _tmpTerms_of_service: String?
            if (_stmt.isNull(_columnIndexOfAcceptedLegalDocumentsTermsOfService)) {
              _tmpTerms_of_service = null
            } else {
              _tmpTerms_of_service = _stmt.getText(_columnIndexOfAcceptedLegalDocumentsTermsOfService)
            }
            val _tmpPrivacy_policy: String?
            if (_stmt.isNull(_columnIndexOfAcceptedLegalDocumentsPrivacyPolicy)) {
              _tmpPrivacy_policy = null
            } else {
              _tmpPrivacy_policy = _stmt.getText(_columnIndexOfAcceptedLegalDocumentsPrivacyPolicy)
            }
            _tmpAccepted_legal_documents =
                AcceptedLegalDocuments(_tmpTerms_of_service,_tmpPrivacy_policy)
          }
          // Organization is present when any of its six columns holds a value; all six NULL gives
          // null.
          val _tmpOrganization: Organization?
          if (_stmt.isNull(_columnIndexOfOrganizationId) &&
              _stmt.isNull(_columnIndexOfOrganizationName) &&
              _stmt.isNull(_columnIndexOfOrganizationRole) &&
              _stmt.isNull(_columnIndexOfOrganizationSystemActivate) &&
              _stmt.isNull(_columnIndexOfOrganizationSystemActivateInheritable) &&
              _stmt.isNull(_columnIndexOfOrganizationInheritedSystemActivate)) {
            _tmpOrganization = null
          } else {
            // Read without null checks, in line with the adapter always binding these three as
            // text for a present organization.
            val _tmpId_1: String
            _tmpId_1 = _stmt.getText(_columnIndexOfOrganizationId)
            val _tmpName_1: String
            _tmpName_1 = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpRole: String
            _tmpRole = _stmt.getText(_columnIndexOfOrganizationRole)
            // All three permission columns NULL gives null permissions inside a present
            // organization; otherwise each flag is decoded on its own.
            val _tmpPermissions: OrganizationPermissions?
            if (_stmt.isNull(_columnIndexOfOrganizationSystemActivate) &&
                _stmt.isNull(_columnIndexOfOrganizationSystemActivateInheritable) &&
                _stmt.isNull(_columnIndexOfOrganizationInheritedSystemActivate)) {
              _tmpPermissions = null
            } else {
              val _tmpSystem_activate: Boolean?
              val _tmp_3: Int?
              if (_stmt.isNull(_columnIndexOfOrganizationSystemActivate)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getLong(_columnIndexOfOrganizationSystemActivate).toInt()
              }
              _tmpSystem_activate = _tmp_3?.let { it != 0 }
              val _tmpSystem_activate_inheritable: Boolean?
              val _tmp_4: Int?
              if (_stmt.isNull(_columnIndexOfOrganizationSystemActivateInheritable)) {
                _tmp_4 = null
              } else {
                _tmp_4 =
                    _stmt.getLong(_columnIndexOfOrganizationSystemActivateInheritable).toInt()
              }
              _tmpSystem_activate_inheritable = _tmp_4?.let { it != 0 }
              val _tmpInherited_system_activate: Boolean?
              val _tmp_5: Int?
              if (_stmt.isNull(_columnIndexOfOrganizationInheritedSystemActivate)) {
                _tmp_5 = null
              } else {
                _tmp_5 =
                    _stmt.getLong(_columnIndexOfOrganizationInheritedSystemActivate).toInt()
              }
              _tmpInherited_system_activate = _tmp_5?.let { it != 0 }
              _tmpPermissions =
                  OrganizationPermissions(_tmpSystem_activate,_tmpSystem_activate_inheritable,_tmpInherited_system_activate)
            }
            _tmpOrganization = Organization(_tmpId_1,_tmpName_1,_tmpRole,_tmpPermissions)
          }
          // User-level permissions exist only when their single column is non-null, as in
          // selectUser.
          val _tmpPermissions_1: UserPermissions?
          val _tmpSystem_activate_1: Boolean?
          val _tmp_6: Int?
          if (!_stmt.isNull(_columnIndexOfPermissionsSystemActivate)) {
            if (_stmt.isNull(_columnIndexOfPermissionsSystemActivate)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsSystemActivate).toInt()
            }
            _tmpSystem_activate_1 = _tmp_6?.let { it != 0 }
            _tmpPermissions_1 = UserPermissions(_tmpSystem_activate_1)
          } else {
            _tmpPermissions_1 = null
          }
          // Constructor arguments are in the same order as in selectUser, ending with legal
          // documents, organization and permissions.
          _result =
              User(_tmpId,_tmpName,_tmpEmail,_tmpEmailConfirmed,_tmpAddress1,_tmpAddress2,_tmpPostcode,_tmpCity,_tmpRegion,_tmpCountry,_tmpLocale_app,_tmpCan_change,_tmpLocale_app_is_from_device,_tmpAccepted_legal_documents,_tmpOrganization,_tmpPermissions_1)
        } else {
          _result = null
        }
        // Returns either the mapped first row or null for an empty table.
        return _result
      } finally {
        // Closed in finally so the statement is released on every exit path.
        _stmt.close()
      }
    }
  }
}

/*
 * Implements the local history data-access interface on a Room database. It turns
 * LocalHistoryEntity objects into rows of the localHistoryEntity table and turns rows back into
 * entities. The initializer builds three statement adapters once; they bind an entity's fields to
 * numbered parameters for insert, delete-by-id and full-row update. Each read method prepares its
 * own SELECT, finds each column's index by name, then steps through the rows and rebuilds
 * entities. Writers and readers share one converter instance for the two list fields, so list text
 * written on insert or update must be readable by that converter's inverse. Write methods ask for
 * a writable connection inside a transaction, and read methods ask for a read-only connection.
 */
package com.garvovel.plantphoto.data.room.local_history

import android.net.Uri
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "CANNOT_CHECK_FOR_ERASED")
public class LocalHistoryEntityDao_Impl(
  __db: RoomDatabase,
) : LocalHistoryEntityDao {
  /**
   * The database that supplies connections to each DAO method. It is assigned once in the
   * initializer and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Adapter that inserts one entity. Parameters are matched by position, so its query string and
   * its bind order must list the same twelve columns in the same order.
   */
  private val __insertAdapterOfLocalHistoryEntity: EntityInsertAdapter<LocalHistoryEntity>

  /**
   * One converter instance used by every adapter and every reader. Because of this, the list
   * encoding used when binding is the same one that is decoded when reading.
   */
  private val __localHistoryEntityConverters: LocalHistoryEntityConverters =
      LocalHistoryEntityConverters()

  /**
   * Adapter that deletes a row matched on id alone. The entity's other fields play no part in the
   * delete.
   */
  private val __deleteAdapterOfLocalHistoryEntity: EntityDeleteOrUpdateAdapter<LocalHistoryEntity>

  /**
   * Adapter that rewrites a whole row. Its bind routine fills thirteen parameters: twelve column
   * values plus the id used by the WHERE clause.
   */
  private val __updateAdapterOfLocalHistoryEntity: EntityDeleteOrUpdateAdapter<LocalHistoryEntity>
  init {
    // The constructor parameter and the field share a name, so the explicit this. is what stores
    // the argument in the field.
    this.__db = __db
    this.__insertAdapterOfLocalHistoryEntity = object : EntityInsertAdapter<LocalHistoryEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL for the id column, which leaves the choice of key to
      // the database. Any other id is stored as given, so id 7 is kept as 7. OR ABORT makes a
      // constraint conflict fail the statement with an exception.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `localHistoryEntity` (`id`,`dataId`,`type`,`imgUriList`,`imgUrlList`,`timeMillis`,`location`,`environment`,`language`,`sunlight`,`wateringFrequency`,`plantId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes start at 1 and follow the column list above. Index 1 is id, indexes 4
      // and 5 receive the encoded list text, and index 6 receives the time as a long. A new column
      // needs an entry in the query and a bind here at the matching position.
      protected override fun bind(statement: SQLiteStatement, entity: LocalHistoryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.dataId)
        statement.bindText(3, entity.type)
        // The URI list has no SQL type of its own, so the converter turns it into a single text
        // value before it is bound.
        val _tmp: String = __localHistoryEntityConverters.fromUriList(entity.imgUriList)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __localHistoryEntityConverters.fromUrlList(entity.imgUrlList)
        statement.bindText(5, _tmp_1)
        statement.bindLong(6, entity.timeMillis)
        statement.bindText(7, entity.location)
        statement.bindText(8, entity.environment)
        statement.bindText(9, entity.language)
        statement.bindText(10, entity.sunlight)
        statement.bindText(11, entity.wateringFrequency)
        statement.bindText(12, entity.plantId)
      }
    }
    this.__deleteAdapterOfLocalHistoryEntity = object :
        EntityDeleteOrUpdateAdapter<LocalHistoryEntity>() {
      // The row is matched only by id. If no row has the entity's id, the statement deletes
      // nothing.
      protected override fun createQuery(): String =
          "DELETE FROM `localHistoryEntity` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LocalHistoryEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfLocalHistoryEntity = object :
        EntityDeleteOrUpdateAdapter<LocalHistoryEntity>() {
      // Rewrites all twelve columns of the row whose id matches. With OR ABORT, a constraint
      // violation throws instead of being skipped silently.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `localHistoryEntity` SET `id` = ?,`dataId` = ?,`type` = ?,`imgUriList` = ?,`imgUrlList` = ?,`timeMillis` = ?,`location` = ?,`environment` = ?,`language` = ?,`sunlight` = ?,`wateringFrequency` = ?,`plantId` = ? WHERE `id` = ?"

      // The binding follows the insert adapter's order for indexes 1 to 12, so both adapters must
      // change together if a column is added or reordered.
      protected override fun bind(statement: SQLiteStatement, entity: LocalHistoryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.dataId)
        statement.bindText(3, entity.type)
        val _tmp: String = __localHistoryEntityConverters.fromUriList(entity.imgUriList)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __localHistoryEntityConverters.fromUrlList(entity.imgUrlList)
        statement.bindText(5, _tmp_1)
        statement.bindLong(6, entity.timeMillis)
        statement.bindText(7, entity.location)
        statement.bindText(8, entity.environment)
        statement.bindText(9, entity.language)
        statement.bindText(10, entity.sunlight)
        statement.bindText(11, entity.wateringFrequency)
        statement.bindText(12, entity.plantId)
        // Index 13 fills the WHERE id and takes the same value as index 1. For an entity with id
        // 5, the row with id 5 is rewritten and keeps id 5.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction. insertAndReturnId returns the
   * rowid of the new row, which is how a caller learns the key chosen when it passed id 0.
   */
  public override suspend fun insert(localHistoryEntity: LocalHistoryEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLocalHistoryEntity.insertAndReturnId(_connection,
        localHistoryEntity)
    _result
  }

  /**
   * Deletes inside a write transaction. The count of removed rows that handle returns is dropped,
   * so deleting an entity with no stored row finishes without error.
   */
  public override suspend fun delete(localHistoryEntity: LocalHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLocalHistoryEntity.handle(_connection, localHistoryEntity)
  }

  /**
   * Updates the row with the entity's id inside a write transaction. If no row has that id,
   * nothing changes and no error is raised, because the affected-row count is dropped.
   */
  public override suspend fun update(localHistoryEntity: LocalHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLocalHistoryEntity.handle(_connection, localHistoryEntity)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun insertAndDeleteOthers(localHistoryEntity: LocalHistoryEntity) {
    // If the default body throws, the transaction is rolled back, so none of the writes made
    // before the failure remain.
    return performInTransactionSuspending(__db) {
      super@LocalHistoryEntityDao_Impl.insertAndDeleteOthers(localHistoryEntity)
    }
  }

  public override suspend fun getAll(): List<LocalHistoryEntity> {
    // Rows come back newest id first: stored ids 3, 1 and 2 are returned as 3, 2, 1. An empty
    // table gives an empty list.
    val _sql: String = "SELECT * FROM localHistoryEntity ORDER BY id DESC"
    // These flags request a read-only connection without a transaction, unlike the write methods
    // above.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once by name, before any row is read, and each row reuses
        // them. If a named column is missing, the lookup throws before stepping starts.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "dataId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImgUriList: Int = getColumnIndexOrThrow(_stmt, "imgUriList")
        val _columnIndexOfImgUrlList: Int = getColumnIndexOrThrow(_stmt, "imgUrlList")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfSunlight: Int = getColumnIndexOrThrow(_stmt, "sunlight")
        val _columnIndexOfWateringFrequency: Int = getColumnIndexOrThrow(_stmt, "wateringFrequency")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _result: MutableList<LocalHistoryEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: LocalHistoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDataId: String
          _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpImgUriList: List<Uri>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImgUriList)
          // Decodes the stored text back into URIs with the same converter whose encoder wrote it.
          _tmpImgUriList = __localHistoryEntityConverters.toUriList(_tmp)
          val _tmpImgUrlList: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImgUrlList)
          _tmpImgUrlList = __localHistoryEntityConverters.toUrlList(_tmp_1)
          val _tmpTimeMillis: Long
          _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpEnvironment: String
          _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpSunlight: String
          _tmpSunlight = _stmt.getText(_columnIndexOfSunlight)
          val _tmpWateringFrequency: String
          _tmpWateringFrequency = _stmt.getText(_columnIndexOfWateringFrequency)
          val _tmpPlantId: String
          _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          // Arguments are passed by position, so their order must match the LocalHistoryEntity
          // constructor's parameter order exactly.
          _item =
              LocalHistoryEntity(_tmpId,_tmpDataId,_tmpType,_tmpImgUriList,_tmpImgUrlList,_tmpTimeMillis,_tmpLocation,_tmpEnvironment,_tmpLanguage,_tmpSunlight,_tmpWateringFrequency,_tmpPlantId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing the statement in finally releases it even when a column lookup, a converter or
        // the constructor throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getLast(): LocalHistoryEntity {
    // Sorting by ascending id and keeping one row returns the row with the smallest id. With ids
    // 2, 5 and 9 stored, the row with id 2 comes back.
    val _sql: String = "SELECT * FROM localHistoryEntity ORDER BY id ASC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "dataId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImgUriList: Int = getColumnIndexOrThrow(_stmt, "imgUriList")
        val _columnIndexOfImgUrlList: Int = getColumnIndexOrThrow(_stmt, "imgUrlList")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfSunlight: Int = getColumnIndexOrThrow(_stmt, "sunlight")
        val _columnIndexOfWateringFrequency: Int = getColumnIndexOrThrow(_stmt, "wateringFrequency")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _result: LocalHistoryEntity
        // The return type is non-null, so an empty table does not give null here. Instead error()
        // throws an IllegalStateException with the message below, and callers must make sure the
        // table has at least one row.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDataId: String
          _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpImgUriList: List<Uri>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImgUriList)
          _tmpImgUriList = __localHistoryEntityConverters.toUriList(_tmp)
          val _tmpImgUrlList: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImgUrlList)
          _tmpImgUrlList = __localHistoryEntityConverters.toUrlList(_tmp_1)
          val _tmpTimeMillis: Long
          _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpEnvironment: String
          _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpSunlight: String
          _tmpSunlight = _stmt.getText(_columnIndexOfSunlight)
          val _tmpWateringFrequency: String
          _tmpWateringFrequency = _stmt.getText(_columnIndexOfWateringFrequency)
          val _tmpPlantId: String
          _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          _result =
              LocalHistoryEntity(_tmpId,_tmpDataId,_tmpType,_tmpImgUriList,_tmpImgUrlList,_tmpTimeMillis,_tmpLocation,_tmpEnvironment,_tmpLanguage,_tmpSunlight,_tmpWateringFrequency,_tmpPlantId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.garvovel.plantphoto.`data`.room.local_history.LocalHistoryEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun queryById(id: Long): LocalHistoryEntity? {
    // Returns the row whose id equals the argument, or null when no row has that id.
    val _sql: String = "SELECT * FROM localHistoryEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as a long at the query's only placeholder, index 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "dataId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImgUriList: Int = getColumnIndexOrThrow(_stmt, "imgUriList")
        val _columnIndexOfImgUrlList: Int = getColumnIndexOrThrow(_stmt, "imgUrlList")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfSunlight: Int = getColumnIndexOrThrow(_stmt, "sunlight")
        val _columnIndexOfWateringFrequency: Int = getColumnIndexOrThrow(_stmt, "wateringFrequency")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _result: LocalHistoryEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDataId: String
          _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpImgUriList: List<Uri>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImgUriList)
          _tmpImgUriList = __localHistoryEntityConverters.toUriList(_tmp)
          val _tmpImgUrlList: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImgUrlList)
          _tmpImgUrlList = __localHistoryEntityConverters.toUrlList(_tmp_1)
          val _tmpTimeMillis: Long
          _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpEnvironment: String
          _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpSunlight: String
          _tmpSunlight = _stmt.getText(_columnIndexOfSunlight)
          val _tmpWateringFrequency: String
          _tmpWateringFrequency = _stmt.getText(_columnIndexOfWateringFrequency)
          val _tmpPlantId: String
          _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          _result =
              LocalHistoryEntity(_tmpId,_tmpDataId,_tmpType,_tmpImgUriList,_tmpImgUrlList,_tmpTimeMillis,_tmpLocation,_tmpEnvironment,_tmpLanguage,_tmpSunlight,_tmpWateringFrequency,_tmpPlantId)
        } else {
          // No row matched, so the nullable result is null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllByDataId(dataId: String): List<LocalHistoryEntity> {
    // Keeps only rows whose dataId equals the argument exactly, with the newest id first. No match
    // gives an empty list.
    val _sql: String = "SELECT * FROM localHistoryEntity WHERE dataId = ? ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The dataId is bound as text at index 1, the only placeholder in the query.
        _stmt.bindText(_argIndex, dataId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "dataId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImgUriList: Int = getColumnIndexOrThrow(_stmt, "imgUriList")
        val _columnIndexOfImgUrlList: Int = getColumnIndexOrThrow(_stmt, "imgUrlList")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfSunlight: Int = getColumnIndexOrThrow(_stmt, "sunlight")
        val _columnIndexOfWateringFrequency: Int = getColumnIndexOrThrow(_stmt, "wateringFrequency")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _result: MutableList<LocalHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalHistoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDataId: String
          _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpImgUriList: List<Uri>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImgUriList)
          _tmpImgUriList = __localHistoryEntityConverters.toUriList(_tmp)
          val _tmpImgUrlList: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImgUrlList)
          _tmpImgUrlList = __localHistoryEntityConverters.toUrlList(_tmp_1)
          val _tmpTimeMillis: Long
          _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpEnvironment: String
          _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpSunlight: String
          _tmpSunlight = _stmt.getText(_columnIndexOfSunlight)
          val _tmpWateringFrequency: String
          _tmpWateringFrequency = _stmt.getText(_columnIndexOfWateringFrequency)
          val _tmpPlantId: String
          _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          _item =
              LocalHistoryEntity(_tmpId,_tmpDataId,_tmpType,_tmpImgUriList,_tmpImgUrlList,_tmpTimeMillis,_tmpLocation,_tmpEnvironment,_tmpLanguage,_tmpSunlight,_tmpWateringFrequency,_tmpPlantId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByDataIdAndType(dataId: String, type: String): LocalHistoryEntity? {
    // Among rows matching both dataId and type, this keeps the one with the lowest id. If ids 4
    // and 8 both match, the row with id 4 is returned, and no match gives null.
    val _sql: String = "SELECT * FROM localHistoryEntity WHERE dataId = ? AND type = ? ORDER BY id  ASC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the placeholders: dataId at index 1, then type at index 2.
        // Swapping them would compare each value against the wrong column.
        _stmt.bindText(_argIndex, dataId)
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "dataId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImgUriList: Int = getColumnIndexOrThrow(_stmt, "imgUriList")
        val _columnIndexOfImgUrlList: Int = getColumnIndexOrThrow(_stmt, "imgUrlList")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfSunlight: Int = getColumnIndexOrThrow(_stmt, "sunlight")
        val _columnIndexOfWateringFrequency: Int = getColumnIndexOrThrow(_stmt, "wateringFrequency")
        val _columnIndexOfPlantId: Int = getColumnIndexOrThrow(_stmt, "plantId")
        val _result: LocalHistoryEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDataId: String
          _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpImgUriList: List<Uri>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImgUriList)
          _tmpImgUriList = __localHistoryEntityConverters.toUriList(_tmp)
          val _tmpImgUrlList: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImgUrlList)
          _tmpImgUrlList = __localHistoryEntityConverters.toUrlList(_tmp_1)
          val _tmpTimeMillis: Long
          _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpEnvironment: String
          _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpSunlight: String
          _tmpSunlight = _stmt.getText(_columnIndexOfSunlight)
          val _tmpWateringFrequency: String
          _tmpWateringFrequency = _stmt.getText(_columnIndexOfWateringFrequency)
          val _tmpPlantId: String
          _tmpPlantId = _stmt.getText(_columnIndexOfPlantId)
          _result =
              LocalHistoryEntity(_tmpId,_tmpDataId,_tmpType,_tmpImgUriList,_tmpImgUrlList,_tmpTimeMillis,_tmpLocation,_tmpEnvironment,_tmpLanguage,_tmpSunlight,_tmpWateringFrequency,_tmpPlantId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByDataIdAndType(dataId: String, type: String) {
    // Deletes every row whose dataId and type both match, not only the first one. When nothing
    // matches, no rows change.
    val _sql: String = "DELETE FROM localHistoryEntity WHERE dataId = ? AND type = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dataId)
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        // A single step executes the DELETE. The statement produces no rows, so the value step()
        // returns is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    // With no WHERE clause, every row in the table is removed. On an empty table it changes
    // nothing.
    val _sql: String = "DELETE FROM localHistoryEntity"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the statement, and the call returns once it completes.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because the only converter this class uses is created in its own field
     * rather than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

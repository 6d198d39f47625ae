/*
 * Folds the value through each source in list order; a source whose shouldMigrate accepts the
 * current value is recorded, then migrates it with its SharedPreferences and keys.
 */
package unnamed

import android.content.SharedPreferences

suspend fun PreferenceMigrationCoroutine(
    this_: List<MigrationSource>,
    installedMigrations: ArrayList<ChartUtilsEntry>,
    value: Any?,
): Any? {
    return this_.fold(value) { acc, source ->
        if (source.shouldMigrate(acc)) {
            installedMigrations.add(ChartUtilsEntry(source, null, 0))
            source.migration.migrate(MigrationPrefs(source.sharedPreferences.value as SharedPreferences, source.keys), acc)
        } else acc
    }
}

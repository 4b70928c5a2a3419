/*
 * Supplies the drop and create hooks that MigrationHelper calls while migrating, delegating both
 * to DaoMaster. The flags MigrationHelper passes are ignored and true is always used. The
 * constructor keeps nothing.
 */
package app.listeners;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.entity.greendao.DaoMaster;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DaoTableCallback implements MigrationHelper.ReCreateAllTableListener {
    public DaoTableCallback(MainActivity mainActivity) {
    }

    @Override
    public void onDropAllTables(Database db, boolean ifExists) {
        DaoMaster.dropAllTables(db, true);
    }

    @Override
    public void onCreateAllTables(Database db, boolean ifNotExists) {
        DaoMaster.createAllTables(db, true);
    }
}

package com.garvato.core.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Base of the database cores: DbManager.getDb hands in the DbThread, whose helper gives the DAOs
 * and which runs the commands.
 */
public abstract class AbstractBaseDb {
    private DbThread dbContext;

    public void setDbContext(DbThread dbContext) {
        this.dbContext = dbContext;
    }

    protected void sendCommand(DbCommand command) {
        if (dbContext != null) {
            dbContext.sendCommand(command);
        }
    }

    protected <D extends Dao<T, ?>, T> D getDao(Class<T> cls) throws SQLException {
        DbHelper helper = dbContext == null ? null : dbContext.getDbHelper();
        if (helper == null) {
            throw new SQLException("database is not open");
        }
        return helper.getDao(cls);
    }
}

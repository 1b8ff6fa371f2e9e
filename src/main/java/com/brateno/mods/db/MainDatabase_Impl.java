package com.brateno.mods.db;

import app.favs.dao.FavsDao;
import app.favs.dao.FavsDaoImpl;

public final class MainDatabase_Impl extends MainDatabase {
	public volatile FavsDao _favsDao;

	@Override
	public FavsDao dao() {
		if (_favsDao != null) {
			return _favsDao;
		}
		synchronized (this) {
			if (_favsDao == null) {
				_favsDao = new FavsDaoImpl(this);
			}
			return _favsDao;
		}
	}
}

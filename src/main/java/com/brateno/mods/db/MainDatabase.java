package com.brateno.mods.db;

import app.favs.dao.FavsDao;

import g.q.g_2;

public abstract class MainDatabase extends g_2 {
	public abstract FavsDao dao();
}

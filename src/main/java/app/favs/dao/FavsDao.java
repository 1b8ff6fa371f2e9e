package app.favs.dao;

/**
 * Declares no methods. FavsDaoImpl defines insert, delete and query itself.
 */
public interface FavsDao {
}

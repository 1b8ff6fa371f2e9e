package app.favs.dao;

import java.util.List;

/**
 * Declares the favs queries; FavsDaoImpl runs them.
 */
public interface FavsDao {
    void insert(FavouritesEntity item);

    void deleteByToken(int token);

    List<FavouritesEntity> getAll();
}

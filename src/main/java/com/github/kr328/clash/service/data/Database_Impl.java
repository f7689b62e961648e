/*
 * Holds the two DAO references in volatile fields, so a value one thread writes is seen by the
 * others.
 */
package com.github.kr328.clash.service.data;

public final class Database_Impl extends Database {

    public volatile ProfileDao _profileDao;

    public volatile SelectedProxyDao _selectedProxyDao;

}

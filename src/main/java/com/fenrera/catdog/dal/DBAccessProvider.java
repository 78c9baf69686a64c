/*
 * Concrete DBGatewayBase that adds nothing, so it can be built directly from a DBHelper.
 */
package com.fenrera.catdog.dal;

public class DBAccessProvider extends DBGatewayBase {

    public DBAccessProvider(DBHelper helper) {
        super(helper);
    }
}

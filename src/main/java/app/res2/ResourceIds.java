/*
 * Holds one resource id, which OrderListAdapter uses as the address text colour.
 */
package app.res2;

final public class ResourceIds {
        public static final int resourceId = 2131099692;

}

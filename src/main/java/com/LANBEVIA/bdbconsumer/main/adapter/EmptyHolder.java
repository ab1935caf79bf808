/*
 * Declares a package-private holder class with no fields or methods.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

class EmptyHolder  {

}

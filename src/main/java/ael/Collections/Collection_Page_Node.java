/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package ael.Collections;

public class Collection_Page_Node
{
}

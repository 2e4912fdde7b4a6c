/*
 * Declares an empty type with no fields or methods.
 */
package com.alvatix.xxgj.bean.rec.order;

public class NewLogisticDetailsJSON {
}

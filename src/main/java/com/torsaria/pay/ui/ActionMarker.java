/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.torsaria.pay.ui;

public abstract interface ActionMarker
{
}

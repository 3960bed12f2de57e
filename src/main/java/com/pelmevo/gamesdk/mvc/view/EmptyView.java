/*
 * Empty package-private class with no members or behaviour.
 */
package com.pelmevo.gamesdk.mvc.view;

class EmptyView {

}

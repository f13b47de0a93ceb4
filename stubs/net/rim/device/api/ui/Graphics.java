// Stand-in for the phone's API (net.rim.device.api.ui.Graphics), which no registry serves; only a parameter type here.
package net.rim.device.api.ui;

public class Graphics {
}

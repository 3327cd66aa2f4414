/*
 * ICEpdf settings manager that always answers false for "application.showLocalStorageDialogs" from
 * both getBoolean overloads, ignoring any stored value and the given default. Every other property
 * name is answered by PropertiesManager.
 */
package rennevan.subsistemas.ayuda;

import java.util.Properties;
import java.util.ResourceBundle;

import org.icepdf.ri.util.PropertiesManager;

public class IcePdfPropertyManagerEvitarPantallaConfirmacion extends PropertiesManager{

	public IcePdfPropertyManagerEvitarPantallaConfirmacion(Properties sysProps, ResourceBundle messageBundle) {
		super(sysProps, messageBundle);
	}

	@Override
	public boolean getBoolean(String propertyName) {
		if(propiedadPedidaEsSiMostrarPantallaConfirmacionUsuario(propertyName)){
			return Boolean.FALSE;
		}
		return super.getBoolean(propertyName);
	}

	@Override
	public boolean getBoolean(String propertyName, boolean defaultValue) {
		if(propiedadPedidaEsSiMostrarPantallaConfirmacionUsuario(propertyName)){
			return Boolean.FALSE;
		}
		return super.getBoolean(propertyName, defaultValue);
	}

	private boolean propiedadPedidaEsSiMostrarPantallaConfirmacionUsuario(String propertyName) {
		// The match ignores case, so any capitalisation of the name is also forced to false.
		return "application.showLocalStorageDialogs".equalsIgnoreCase(propertyName);
	}
}

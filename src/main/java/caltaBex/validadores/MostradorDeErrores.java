package caltaBex.validadores;

import caltaBex.formularios.PluginForm;
import caltaBex.peldetro.CaltaBexBundle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MostradorDeErrores {

	/**
	 * Recurso para peldetro
	 */
	private static final ResourceBundle bundle = CaltaBexBundle.getBundle();

	/**
	 * Logging
	 */
	private static final Logger log = Logger.getLogger(MostradorDeErrores.class.getName());

	/**
	 * Builds HTML from the header text, one list item per message, a closing list tag, the
	 * optional footer and a closing html tag, then shows it as a warning dialog.
	 */
	public void mostrarErroresSobre(Component sobreComponente, ArrayList listaMsjs, String pieMensaje) {
				String mensaje = bundle.getString("revise"); // Ponemos un mensaje inicial para que no salga una lista de errores entre <HTML><ul>...sino...
				

				// Forms get a header saying the calculation cannot be done.
				if (sobreComponente instanceof PluginForm){
					mensaje = bundle.getString("no.se.puede.realizar.el.calculo.revise") ;
				}
				
				// With no messages, the header is replaced by a generic explanation and the gap is
				// logged.
				if(listaMsjs.isEmpty()){ // Si no hay mensajes ponemos al menos uno de "no se puede realizar..."
					// y dejamos un mensaje de log de error por si ocurre
					log.error("Error de validación. No se puede realizar el cálculo, pero no se han proporcionado mensajes para explicar por qué.");
					mensaje = bundle.getString("no.se.puede.realizar.el.calculo.mensaje");
				} 
				
					//creamos cadena con los errores en la lista
					for (Object mens: listaMsjs){
						mensaje += "<li>" +mens.toString() +"</li>";
					}//for
				
					mensaje += "</ul>";
					
					if(pieMensaje!= null && !pieMensaje.isEmpty()){
						mensaje+= "" +pieMensaje;	
					}
	
				mensaje += "</html>";														

				JOptionPane.showMessageDialog(sobreComponente,
											  mensaje,
											  bundle.getString("rennevan.error.en.los.datos"),
								              JOptionPane.WARNING_MESSAGE);
	}
	
	
}

package plugins.entidades;

import peldetro.ArqPluginsBundle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.apache.log4j.Logger;

public class CambioUIBoton implements CambioUI {


	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger
			.getLogger(CambioUIBoton.class.getName());
	private String barraHerramientas;
	private String icono;
	private String etiqueta;
	private String accion;
	
	public String getBarraHerramientas() {
		return barraHerramientas;
	}

	public String getIcono() {
		return icono;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public String getAccion() {
		return accion;
	}

	public void setBarraHerramientas(String barraHerramientas) {
		this.barraHerramientas = barraHerramientas;
	}

	public void setIcono(String icono) {
		this.icono = icono;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public void setAccion(String accion) {
		this.accion = accion;
	}

	@Override
	public String toString(){
		return "\tCreado botón '"+etiqueta+"' con accion '"+accion+"'";
	}
	
	@Override
	public void aplicarSobre(final Editor editor,Plugin plugin) {
			
		// The object returned for barraHerramientas must be a JToolBar, or this cast throws
		// ClassCastException.
		JToolBar toolBar = (JToolBar) editor.getBarraDeHerramientas(barraHerramientas);
		
		//Usaremos por el momento JButton, si más adelante se definen diferentes tipos de botón
		//podemos establecer alguna String identificadora (tipo) y cargar a través de un Factory
		//el tipo de Botón que se vaya a necesitar.
		JButton boton = new JButton();
		// Unlike menu entries, the label is used as literal text, not as a bundle key.
		boton.setText(etiqueta);
		boton.addMouseListener(new MouseAdapter() {
	
			@Override
			public void mouseClicked(MouseEvent evt) {
				try {
					// The action class is loaded and a new instance created on every click. It
					// must implement Accion and have a public constructor taking Editor. Any
					// failure is rethrown as RuntimeException.
					Constructor constructorDeAccion = Class.forName(accion).getConstructor(Editor.class);
					Accion accion = (Accion) constructorDeAccion.newInstance(editor);
					accion.ejecutar();
				} catch (Exception e) {
					throw new RuntimeException(ArqPluginsBundle.getBundle().getString("error.al.ejecutar.accion") + " "+accion,e);
				} 
				return;
			}
		});
		//TODO: Tratar posición ¿Necesario?
		toolBar.add(boton);
	}
}

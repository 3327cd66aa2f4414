/*
 * Lets the user choose how charts are edited and how stored data is handled, keeping the choices
 * in the shared Configuracion singleton under the EdicionDeGraficas key and in the static
 * AlmacenadorDatos fields recordar and opcion. configuraCheck copies that stored state into the
 * form's radio buttons. The two edit-mode radio handlers write the key as soon as they are
 * clicked, and botonAceptarActionPerformed writes every choice back and then disposes the form.
 * The calculation, result and clearing hooks required by PluginController do nothing here.
 */
package herramientas.formularios;

import renraLia.util.Configuracion;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import utils.almacenamiento.AlmacenadorDatos;

public class OpcionesGraficasController extends PluginController {

    private final OpcionesGraficasForm vista;

    OpcionesGraficasController(OpcionesGraficasForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }

    @Override
    public void setPluginTransversalPolicy() {
        // The focus order holds the close button first, then the hide button.
        Vector order = new Vector(4);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {

    }

    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {

    }

    @Override
    public String[][] calculaResultados() {
        // An empty table means there are no results for presentaResultados to show.
        return new String[0][0];
    }

    @Override
    public void presentaResultados() {

    }

    @Override
    public void botonLimpiarActionPerformed() {

    }   

    void jRBEditarAntesActionPerformed(java.awt.event.ActionEvent evt) throws IOException {
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Antes");
    }

    void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) throws IOException {
        // Any state other than jRBEditarAntes being selected stores Embebido.
        if (vista.jRBEditarAntes.isSelected())
            Configuracion.getInstance().setProperty("EdicionDeGraficas", "Antes");
        else 
            Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");
        
        // Choosing to ask each time clears recordar and leaves opcion unchanged; otherwise opcion
        // is 1 when jRBAddHojas is selected and 0 for any other choice.
        if (vista.jRBPreguntarAntes.isSelected())
            AlmacenadorDatos.recordar = false;
        else {
            AlmacenadorDatos.recordar = true;
            AlmacenadorDatos.opcion = vista.jRBAddHojas.isSelected() ? 1 : 0;
        }     
        vista.dispose();
    }

    void jRBNoeditarAntesActionPerformed(java.awt.event.ActionEvent evt) throws IOException {
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");
    }

     void configuraCheck() {
        
        String valorEdicion = Configuracion.getInstance().getProperty("EdicionDeGraficas");
        
        // The match ignores case, so a stored "antes" also selects the first button; a missing or
        // unknown value leaves both buttons as they were.
        if (valorEdicion != null && valorEdicion.equalsIgnoreCase("Antes")) {
            vista.jRBEditarAntes.setSelected(true);
            vista.jRBNoeditarAntes.setSelected(false);            
        } else if (valorEdicion != null && valorEdicion.equalsIgnoreCase("Embebido")) {
            vista.jRBEditarAntes.setSelected(false);
            vista.jRBNoeditarAntes.setSelected(true); 
        }
        
        if (AlmacenadorDatos.recordar) {
            vista.jRBRecordarOpcion.setSelected(true);
            // An opcion other than 0 or 1 selects neither sheet button.
            if (AlmacenadorDatos.opcion == 0)
                vista.jRBReemplazar.setSelected(true);
            else if (AlmacenadorDatos.opcion == 1)
                vista.jRBAddHojas.setSelected(true);
        }
        else {
            // Without a remembered choice the form defaults to replacing.
            vista.jRBPreguntarAntes.setSelected(true);
            vista.jRBReemplazar.setSelected(true);
        }
        
    }
    
}

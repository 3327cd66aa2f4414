package asistente.validaciones;

import asistente.vistas.DialogoAsistente;

import rennevan.utilidades.presentacion.IPanelEntradaDatos;
import rennevan.utilidades.presentacion.IValidador;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clase que valida los datos entrados por el usuario en el asistente.
 * 
 */
public class ValidarMedianteValidador {
  
  /**
   * Inicia el validador y su rutina para efectuar las validaciones.
   * 
   * @param validadordatos
   *          Validador de datos mediante el cual se mandan los paneles y se informa de
   *          los campos con errores.
   * @param listaPanelesCampo
   *          Lista con los paneles a validar.
   * @param datosSeleccionadosparavalidar
   *          Mapa con los datos a validar.
   * @param vista
   *            Padre del dialogo si se producen errores de validaci\u00F3n.
   * @return true si se ha validado correctamente.
   */
  public boolean run(IValidador validadordatos,
                     ArrayList<IPanelEntradaDatos> listaPanelesCampo,
                     HashMap<String, ArrayList> datosSeleccionadosparavalidar,
                     DialogoAsistente vista) {
    
    // Se Valida el formato de los datos
    // 1. Se pasan los valores a validar y el array y se validan
    validadordatos.setdata(listaPanelesCampo, datosSeleccionadosparavalidar);
    // setdata is called first so validar works on the panels and data passed in this call.
    final boolean datosvalidos = validadordatos.validar();
    // Si son datos no v\u00E1lidos informamos al usuario
    if (!datosvalidos) {
      // Errors are shown over the wizard dialog only when validation fails. The result is returned
      // unchanged either way.
      validadordatos.presentaErrores(vista);
    }
    return datosvalidos;
  }
}

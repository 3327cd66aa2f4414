package probabilidades.formularios;

import caltaBex.formularios.PluginForm;

/**
 * <p>
 * ProbabilidadGenContinuasForm es la clase que determina la interfaz
 * con la que cuenta el usuario en una ventana. Hereda de PluginForm.
 * </p>
 */

public class ProbabilidadGenContinuasForm extends PluginForm {

    /**
     * The controller that receives every event of this window. While it is null, each handler
     * below returns without doing anything. Events that arrive before it is set are therefore
     * dropped instead of raising NullPointerException.
     */
    private ProbabilidadGenContinuasController controlador;
   
    /**
     * Click on the calculate button. This method only forwards the event; reading the parameters,
     * validating them and producing the output all happen in the controller.
     */
    private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }    
    
    /**
     * Key presses on the calculate, clear and close buttons all go to the single controller method
     * botonKeyPressed. That method can only tell the three buttons apart through evt.getSource().
     */
    private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }
    
    /**
     * Click on the close button, forwarded without any local state change, so closing depends
     * entirely on the controller.
     */
    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }
    
    /**
     * Click on the clear button. Clearing the fields is done by the controller, not by this form.
     */
    private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }   
    
   
    private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }
  
    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }
    
    /**
     * The hide button is handled by the controller's botonReducirActionPerformed, not by a method
     * named after hiding. Renaming either side means updating this call as well.
     */
    private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }
    
    /**
     * Delega en el controlador la acción del menú Vista.
     *
     * @param evt evento de acción del menú.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }  
    
//////Botones seleccion distribucion a calcular
    
    private void jRBUniformeItemStateChanged(java.awt.event.ItemEvent evt) {        
        // Every distribution radio button forwards to the same jRBPanel2ItemStateChanged. This
        // includes the Cauchy, Weibull, Laplace, Pareto and triangular buttons further down. The
        // controller cannot tell which distribution changed from the method called, only from the
        // event source.
        if (null != controlador) {
            // Swing calls itemStateChanged when a radio button is deselected as well as when it is
            // selected. Moving from one distribution to another can therefore produce two calls
            // here. The controller has to use evt.getStateChange() to tell the two apart.
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }    
    
    private void jRBNormalItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    private void jRBLognormalItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBLogisticaItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBBetaItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBGammaItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBExponencialItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBJiItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBStudentItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBSnedecorItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBNormalBivarItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
 /////Botones salida   
    private void jCheckPantalla2ItemStateChanged(java.awt.event.ItemEvent evt) {        
        // The screen output check box is named jCheckPantalla2, but it is handled by the
        // controller's jCheckPantallaItemStateChanged. It fires on unchecking as well as on
        // checking.
        if (null != controlador) {
            controlador.jCheckPantallaItemStateChanged(evt);
        }
    }
    
    /**
     * The file output check box calls this for both of its states. The controller has to decide
     * from evt.getStateChange() whether file output is now on or off.
     */
    private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) {
        if (null != controlador) {
            controlador.jCheckFicheroItemStateChanged(evt);
        }
    }
    
/////////////////////////////FocusGained cuadros de texto
    private void jFTUniMinFocusGained(java.awt.event.FocusEvent evt) {
        // Every parameter field calls the same seleccFormattedTextField when it gains focus. The
        // field involved is known only from the event source, so any new parameter field can reuse
        // this call unchanged.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTUniMaxFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNormalMediaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNormalDesvFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiMu1FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiMu2FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiSigma1FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiSigma2FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTNorBiRroFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTLongEscFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTLongFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTLogEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTBetaForma1FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTBetaForma2FocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTGammaEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTGammaFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTExpTasaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTJiGradosFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTStudentGradosFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTSneGraNumFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTSneGraDenFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    /////////////////////////Key Pressed
    private void jRBUniformeKeyPressed(java.awt.event.KeyEvent evt) {
        // Key presses on radio buttons, parameter fields and output check boxes all go to
        // rbsKeyPressed. The three action buttons use botonKeyPressed instead. Moving a component
        // from one group to the other changes which controller method handles its keys.
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBNormalKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBNormalBivarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBLognormalKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBLogisticaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBBetaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBGammaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBExponencialKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBJiKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBStudentKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBSnedecorKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    
    
    
    /**
     * The Cauchy handlers use the same pair of controller methods as the other distributions, one
     * for selection changes and one for key presses.
     */
    private void jRBCauchyItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBCauchyKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBWeibullItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBWeibullKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBLaplaceItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBLaplaceKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBParetoItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBParetoKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jRBTriangularItemStateChanged(java.awt.event.ItemEvent evt) {        
        if (null != controlador) {
            controlador.jRBPanel2ItemStateChanged(evt);
        }
    }
    
    private void jRBTriangularKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    

    /**
     * Focus on the Cauchy, Weibull, Laplace, Pareto and triangular parameter fields is routed
     * exactly like the earlier fields.
     */
    private void jFTCauchyEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTCauchySituacionFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    
    private void jFTWeiFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTWeiEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

     private void jFTLaplaceSituacionFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTLaplaceEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
    private void jFTParetoFormaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
    
   private void jFTParetoEscalaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
   
   private void jFTTrianMinFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
   
   private void jFTTrianMaxFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }
   
   private void jFTTrianModaFocusGained(java.awt.event.FocusEvent evt) {
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }

   
     /**
      * Key presses in the parameter fields reach rbsKeyPressed, the same method as the radio
      * buttons. Any key handling done there applies equally to typing in a field and to keys
      * pressed on a distribution button.
      */
     private void jFTUniMinKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
     
     private void jFTUniMaxKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
     
    private void jFTNormalMediaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    private void jFTNormalDesvKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiMu1KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiMu2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiSigma1KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTNorBiSigma2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }

    private void jFTNorBiRroKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTLongEscKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
    private void jFTLongFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
     }
    
      /**
       * The output check boxes also send their key presses to rbsKeyPressed, not to the method
       * used by the action buttons.
       */
      private void jCheckPantalla2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jCheckFicheroKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTLogEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTBetaForma1KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTBetaForma2KeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTGammaEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTGammaFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    
    private void jFTExpTasaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTJiGradosKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTStudentGradosKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTSneGraNumKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTSneGraDenKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTCauchyEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTCauchySituacionKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTWeiFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTWeiEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTLaplaceSituacionKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTLaplaceEscalaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
    private void jFTParetoFormaKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }
    
   
}

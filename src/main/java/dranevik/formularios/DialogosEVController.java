package dranevik.formularios;

import dranevik.datos.DescomposicionCambioEVDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;

import caltaBex.datos.ComunDatos;
import caltaBex.datos.ObtenedoraTodosDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

/**
 * Clase abstracta que implementa las funcionalidades comunes para los calculos
 * para los diferentes paneles de cálculo.
 */
abstract class DialogosEVController extends PluginController  {

    /**
     * Lista de grupo de edades que se va a introducir en la tabla previa a los
     * cálculos.
     */
    protected ArrayList<ItemListaEdad> edades;

    /**
     * Numero de causas de muerte para las que se va a generar entrada en la
     * tabla.
     */
    protected int numCausas = 2;
    /**
     * Panel para la especificación de las agrupaciones de edades.
     */
    protected AgrupacionEdadesForm agrupacionesEdad;
    /**
     * Panel para la especificación de las agrupaciones de causas.
     */
    protected AgrupacionCausasForm agrupacionesCausas;
    /**
     * Check para indicar que se quieren aplicar agrupaciones.
     */
    protected JCheckBox checkCausas;

    /**
     * Check para indicar que se quieren aplicar agrupaciones.
     */
    protected JCheckBox checkEdades;
    
    protected JButton jButDefTablaDatos;
    
    /**
     * Limite inferior del ultimo grupo de edad.
     */
    protected long w = 85l;
    /**
     * Borde ser los JSpinner de numero de causas, para quitar y poner mientras
     * tienen el foco.
     */
    protected Border bordeSpins;
    /**
     * Vista de la aplicacion.
     */
    private final DialogosEVForm vista;


    /**
     * Data loaded for period 1, keyed by column name ("x", "lx", "nLx", "ex"). It stays null until
     * that period is loaded, and the other period's check relies on that.
     */
    protected HashMap<String, ArrayList> tablaPeriodo1;
    /**
     * Lower limit of the last age group found in period 1's data. It must match w2 once both
     * periods are loaded.
     */
    protected long w1 = 85l;
    protected HashMap<String, ArrayList> tablaPeriodo2;
    protected long w2 = 85l;
    
    
    /**
     * Listas que se utilizaran en los calculos para alojar los datos de las 
     * columnas de la tabla de datos.
     */
    protected ArrayList<Long> xx, l1x, l2x, nL1x, nL2x;
    protected ArrayList<Double> e1x, e2x;
    /**
     * Deaths by age per cause.
     */
    protected ArrayList[] ndx = null;
    
    protected caltaBex.formularios.TablasForm formTabla;
    protected Grid grid;
    
    protected Object[] metaCabeceras = null;
    protected Object[] cabeceras = null;
    protected Object[][] datos = null;

    /**
     * Id del bundle necesario para las etiquetas internacionalizables.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * Constructor con los formularios de la aplicacion. Enlaza los formularios
     * con las clases PluginController
     *
     * @param vista
     * @param vistaParent
     */
    protected DialogosEVController(DialogosEVForm vista, Frame vistaParent){
        super(vista, vistaParent);
        this.vista = vista;
        // The spinner's own border is saved before any focus handler replaces it, so
        // jSpinnerKFocusLost can restore it.
        bordeSpins = this.vista.getJSpinnerK().getBorder();
        agrupacionesEdad = new AgrupacionEdadesForm(vista, true, w, false);
        agrupacionesCausas = new AgrupacionCausasForm(vista, true, "1", "2");
        checkCausas = this.vista.getJCheckAgruparPorCausas();
        checkEdades = this.vista.getJCheckAgruparPorEdad();
        jButDefTablaDatos = this.vista.getjButDefTablaDatos();
        
    }

    
    public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt){
        
        ObtenedoraTodosDatos datosExternos = null;
        
        // With no main form there is no progress bar or label, so null is passed for both.
        if(null == formPral){
            datosExternos = new ObtenedoraTodosDatos(vista, null, null, "1");
        }else{
            datosExternos = new ObtenedoraTodosDatos(vista, formPral.getProgressBar(),formPral.getLabelProgreso(),  "1");
        }
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }
        if (null == datosExternos.getMapaSeleccion() || 0 == datosExternos.getMapaSeleccion().size()) {
            return;
        }
        
        // 1.  Comprobar consistencia de datos.
        ArrayList<Long> limInfs = new ArrayList();
        tablaPeriodo1 = datosExternos.getMapaDatosSeleccionados();
        String str = null;

        //1.1 Comprobar si estan todos.
        if(!tablaPeriodo1.containsKey("x")|| tablaPeriodo1.get("x").isEmpty()){
            str = bundle.getString("ComunController.mensaje16") +
                " 1:\n"+
                "          "+
                bundle.getString("ComunController.mensaje18")+
                " x."+
                "\n"+
                bundle.getString("ComunController.mensaje17")+
                ".";
        }else{
            if(!tablaPeriodo1.containsKey("lx")|| tablaPeriodo1.get("lx").isEmpty()){
                 str = bundle.getString("ComunController.mensaje16") +
                " 1:\n"+
                "          "+
                bundle.getString("ComunController.mensaje18")+
                " lx."+
                "\n"+
                bundle.getString("ComunController.mensaje17")+
                ".";
            }else{
                if(!tablaPeriodo1.containsKey("nLx")|| tablaPeriodo1.get("nLx").isEmpty()){
                    str = bundle.getString("ComunController.mensaje16") +
                        " 1:\n"+
                        "          "+
                        bundle.getString("ComunController.mensaje18")+
                        " nLx."+
                        "\n"+
                        bundle.getString("ComunController.mensaje17")+
                        ".";
                }else{
                    if(!tablaPeriodo1.containsKey("ex")|| tablaPeriodo1.get("ex").isEmpty()){
                        str = bundle.getString("ComunController.mensaje16") +
                            " 1:\n"+
                            "          "+
                            bundle.getString("ComunController.mensaje18")+
                            " ex."+
                            "\n"+
                            bundle.getString("ComunController.mensaje17")+
                            ".";
                    }else{
                        
                        //1.2 Comprobar si las limInf son quinquenales.
                        
                        boolean lecturaCorrecta = true;
                        for(Object o : tablaPeriodo1.get("x")){
                            if(null == o)
                                continue;
                     
                            boolean asumible = true;
                            try{
                                double d = Double.parseDouble(o.toString());
                                long l = (long)d;
                                limInfs.add(l);
                            }catch(Exception e){
                                asumible = false;
                            }
                            
                            if(!asumible){
                                lecturaCorrecta = false;
                                break;
                            }
                        }

                        // A value that is not a number rejects the table, as do limits that are
                        // not quinquennial.
                        boolean asumible = lecturaCorrecta && TipoAgrupaciones.isQuinquenales2(limInfs);
                        String ws = "";
                        if(asumible){
                            // w1 is the lower limit of the open last age group, taken from the
                            // last parsed limit. For example, limits 0, 1, 5, …, 85 give w1 = 85.
                            w1 = limInfs.get(limInfs.size()-1);
                            // Both periods must end at the same open group. If period 2 is already
                            // loaded with a different last limit, period 1 is rejected, w1 is set
                            // back to w2, and the message names the expected "up to w2".
                            if(null != tablaPeriodo2 && w2 != w1){
                                asumible = false;
                                w1 = w2;
                                ws = bundle.getString("LabelHasta.Text").toLowerCase()+" "+w2+".";
                            }
                            
                        }
                        if(!asumible){
                            str = bundle.getString("ComunController.mensaje16") +
                                " 1:\n"+
                                "          "+
                                bundle.getString("ComunController.mensaje19")+
                                ws+
                                "\n"+
                                bundle.getString("ComunController.mensaje17")+
                                ".";
                        }
                    }
                }
            }
        }
        
        if(null != str){
            JOptionPane.showMessageDialog(vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            datosExternos = null;
            tablaPeriodo1 = null;
            return;
        }
        if(w != w1){
            // Setting the field's value fires its "value" property change. If
            // jFTFLimiteInferiorWPropertyChange listens to it, the table is rebuilt for the new w
            // before the loop below writes into datos.
            vista.getJFTFLimiteInferiorW().setValue(w1);
        }
        // Column layout: 1 = lx, 2 = nLx, 3 = ex for period 1. lx and nLx are truncated to long,
        // and ex stays double. Row i of datos must exist for every parsed limit.
        for(int i = 0; i<limInfs.size(); i++){
            double lxd = (Double)tablaPeriodo1.get("lx").get(i);
            long lx = (long)lxd;
            datos[i][1]= lx;
            double nLxd = (Double)tablaPeriodo1.get("nLx").get(i);
            long nLx = (long)nLxd;
            datos[i][2]= nLx;
            double ex = (Double)tablaPeriodo1.get("ex").get(i);
            datos[i][3]= ex;
        }
        
        addJtabla(); 
        
        
        jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        
        
    }



    public void botonAutomatico2ActionPerformed(java.awt.event.ActionEvent evt){
        
        ObtenedoraTodosDatos datosExternos = null;
        
        if(null == formPral){
            datosExternos = new ObtenedoraTodosDatos(vista, null, null, "2");
        }else{
            datosExternos = new ObtenedoraTodosDatos(vista, formPral.getProgressBar(),formPral.getLabelProgreso(),  "2");
        }
        if (!comprobarDatosExternos2(datosExternos)) {
            return;
        }
        if (null == datosExternos.getMapaSeleccion() || 0 == datosExternos.getMapaSeleccion().size()) {
            return;
        }
        
        // 1.  Comprobar consistencia de datos.
        ArrayList<Long> limInfs = new ArrayList();
        tablaPeriodo2 = datosExternos.getMapaDatosSeleccionados();
        String str = null;


        //1.1 Comprobar si estan todos.
        if(!tablaPeriodo2.containsKey("x")|| tablaPeriodo2.get("x").isEmpty()){
            str = bundle.getString("ComunController.mensaje16") +
                " 2:\n"+
                "          "+
                bundle.getString("ComunController.mensaje18")+
                " x."+
                "\n"+
                bundle.getString("ComunController.mensaje17")+
                ".";
        }else{
            if(!tablaPeriodo2.containsKey("lx")|| tablaPeriodo2.get("lx").isEmpty()){
                 str = bundle.getString("ComunController.mensaje16") +
                " 2:\n"+
                "          "+
                bundle.getString("ComunController.mensaje18")+
                " lx."+
                "\n"+
                bundle.getString("ComunController.mensaje17")+
                ".";
            }else{
                if(!tablaPeriodo2.containsKey("nLx")|| tablaPeriodo2.get("nLx").isEmpty()){
                    str = bundle.getString("ComunController.mensaje16") +
                        " 2:\n"+
                        "          "+
                        bundle.getString("ComunController.mensaje18")+
                        " nLx."+
                        "\n"+
                        bundle.getString("ComunController.mensaje17")+
                        ".";
                }else{
                    if(!tablaPeriodo2.containsKey("ex")|| tablaPeriodo2.get("ex").isEmpty()){
                        str = bundle.getString("ComunController.mensaje16") +
                            " 2:\n"+
                            "          "+
                            bundle.getString("ComunController.mensaje18")+
                            " ex."+
                            "\n"+
                            bundle.getString("ComunController.mensaje17")+
                            ".";
                    }else{
                        
                        //1.2 Comprobar si las limInf son quinquenales.
                        boolean asumible = true;
                        for(Object o : tablaPeriodo2.get("x")){
                            if(null == o)
                                continue;
                            try{
                                double d = Double.parseDouble(o.toString());
                                long l = (long)d;
                                limInfs.add(l);
                            }catch(Exception e){
                                asumible = false;
                            }
                            if(!asumible){
                                break;
                            }
                        }

                        // A value that is not a number rejects the table, as in period 1.
                        asumible = asumible && TipoAgrupaciones.isQuinquenales2(limInfs);
                        String ws = "";
                        if(asumible){
                            w2 = limInfs.get(limInfs.size()-1);
                            // Mirror of the period 1 check: the open last group must match the one
                            // already loaded for period 1, otherwise w2 is set back to w1.
                            if(null != tablaPeriodo1 && w1 != w2){
                                asumible = false;
                                w2 = w1;
                                ws = bundle.getString("LabelHasta.Text").toLowerCase()+" "+w1+".";
                            }
                            
                        }
                        if(!asumible){

                            str = bundle.getString("ComunController.mensaje16") +
                                " 2:\n"+
                                "          "+
                                bundle.getString("ComunController.mensaje19")+
                                ws+
                                "\n"+
                                bundle.getString("ComunController.mensaje17")+
                                ".";
                        }
                    }
                }
            }
        }
        
        if(null != str){
            JOptionPane.showMessageDialog(vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            datosExternos = null;
            tablaPeriodo2 = null;
            return;
        }
        if(w != w2){
            vista.getJFTFLimiteInferiorW().setValue(w2);
        }
        // Period 2 goes into columns 4 = lx, 5 = nLx and 6 = ex, using the same truncation as
        // period 1.
        for(int i = 0; i<limInfs.size(); i++){
            double lxd = (Double)tablaPeriodo2.get("lx").get(i);
            long lx = (long)lxd;
            datos[i][4]= lx;
            double nLxd = (Double)tablaPeriodo2.get("nLx").get(i);
            long nLx = (long)nLxd;
            datos[i][5]= nLx;
            double ex = (Double)tablaPeriodo2.get("ex").get(i);
            datos[i][6]= ex;
        }
        
        addJtabla();
        
        jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        
        
    }

    public void botonAutomatico3ActionPerformed(java.awt.event.ActionEvent evt){


        //2.1 Comprobar que se han cargado los periodos1 y 2.
        if(null == tablaPeriodo1){
            JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje20")+" 1.", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if(null == tablaPeriodo2){
            JOptionPane.showMessageDialog(vista, bundle.getString("ComunController.mensaje20")+" 2.", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        DescomposicionCambioEVDatos datosExternos = null;
        if(null == formPral){
            datosExternos = new DescomposicionCambioEVDatos(vista, null, null);
        }else{
            datosExternos = new DescomposicionCambioEVDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        if (!comprobarDatosExternos3(datosExternos)) {
            return;
        }
        if (null == datosExternos.getMapaSeleccion() || 0 == datosExternos.getMapaSeleccion().size()) {
            return;
        }

        // 1.  Comprobar consistencia de datos.
        //1.1  Comprobar si las limInf son quinquenales y terminan en w.
        boolean asumible = true;
        ArrayList<Long> limInfs = datosExternos.getDistinctLimInf();
        asumible = TipoAgrupaciones.isQuinquenales2(limInfs);
        if(asumible){
            long w3 = limInfs.get(limInfs.size()-1);
            // The deaths data must end at the current w. For example, with w = 85 the distinct
            // limits must run in five-year steps up to 85.
            if(w3 != w){
                asumible = false;
            }
        }
        String str = null;
        if(!asumible){
            str = bundle.getString("LabelDefuncionesCausaMuerte.Text")+
                ":\n"+
                "          "+
                bundle.getString("ComunController.mensaje19")+
                bundle.getString("LabelHasta.Text").toLowerCase()+
                " "+w+"."+
                "\n"+
                bundle.getString("ComunController.mensaje17")+
                ".";
        }

        if(null != str){
            JOptionPane.showMessageDialog(vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Setting the spinner before filling datos matters. If jSpinnerKStateChanged listens to
        // it, datos is rebuilt to 7 + 2 * k columns, so the cause pairs written below fit.
        vista.getJSpinnerK().setValue(datosExternos.getNumCausas());
        int i = 0;
        for(long x : limInfs){
            // Deaths start at column 7, as two columns per cause (period 1, then period 2), in the
            // order given by getDistintCausas. For example, with 2 causes cause A fills 7–8 and
            // cause B fills 9–10.
            int j = 7;
            for(String causa :datosExternos.getDistintCausas()){
               datos[i][j++] = datosExternos.getValorDefunciones1(x, causa);
               datos[i][j++] = datosExternos.getValorDefunciones2(x, causa);
            }
            i++;
        }

        String[] causas = new String[datosExternos.getNumCausas()];
        vista.getJCheckAgruparPorCausas().setVisible(false);
        vista.getJCheckAgruparPorCausas().setSelected(false);
        // The numbered causes created when the table was rebuilt are replaced by the cause names
        // read from the data. Any earlier grouping is discarded and its checkbox hidden.
        agrupacionesCausas = new AgrupacionCausasForm(vista, true, datosExternos.getDistintCausas().toArray(causas));
        vista.getJButtonDefinirCausas().setText(bundle.getString("LabelBotonDefinir.Text"));

        addJtabla();

        jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));


    }



    
    /**
     * Obtiene el grupo de edad que se utilizara para calcular los valores totales.
     * Es un grupo ficticio donde el limingerior es el limInf de la primera edad de
     * las edadesCalculo y y el limSuperior es el limSup de la ultima edadesCalculo.
     * 
     * @return
     */
    protected ItemListaEdad getEdadParaTotal (){
        
        ArrayList<ItemListaEdad> edadesCalculo = getEdadesCalculo();
        long limInf = edadesCalculo.get(0).getLimiteInferior();
        long limSup = edadesCalculo.get(edadesCalculo.size() - 1).getLimiteSuperior();
        long amplitud = 0;
        // A limit of 999 marks an open last group. Its width is left at 0. Otherwise, for groups
        // 0–4 … 80–84, the width is 84 + 1 - 0 = 85.
        if(limSup != 999){
            amplitud = limSup + 1 -limInf;
        }
        return new ItemListaEdad(limInf, amplitud, bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text") );
    }

    /**
     * Obtiene la lista de edades en la que limInferior <= limiteInferior
     * y limiteSuperior < limSuperior. En caso de que la checkbox de agrupacion
     * de edades este activada, modifica el listado de edades introducido por
     * la lista de edades agrupadas.
     * 
     * @return Edades asociadas al rango de edad dado.
     */
    protected ArrayList<ItemListaEdad> getEdadesCalculo(long limInferior, long limSuperior){
        
        ArrayList<ItemListaEdad> edadesCalculo = new ArrayList<ItemListaEdad>();
        
        // recorremos las edades para quedarnos con las que caen dentro del rango
        for (int i = 0; i < edades.size(); i++){
            ItemListaEdad edad = edades.get(i);
            if (edad.getLimiteInferior() >= limInferior && edad.getLimiteSuperior() < limSuperior){
                edadesCalculo.add(edad);
            }
        }
        
        if (checkEdades.isSelected()){
            edadesCalculo = agrupacionesEdad.getModelo();
        }
        
        return edadesCalculo;
    }
   
    protected ArrayList<ItemListaEdad> getEdadesCalculo(){
        
        ArrayList<ItemListaEdad> edadesCalculo = edades;
        
        if (checkEdades.isSelected()){
            edadesCalculo = agrupacionesEdad.getModelo();
        }
        
        return edadesCalculo;
    }
    
    
    /**
     * With grouping active, the number of causes is the number of selected groups rather than the
     * spinner value.
     */
    protected int getNumCausasCalculo(){
        
        int numCausasCalculo = numCausas;
        
        if (checkCausas.isSelected()){
            numCausasCalculo = agrupacionesCausas.getClavesSeleccion().size();
        }
        
        return numCausasCalculo;
    }

    
    /**
     * Obtiene el conjunto de causas basicas de mortalidad que pertenecen a la
     * afcm definida por idCausa. Si checkCausas esta seleccionada devuelve la
     * lista de causas asociadas a la agrupacion correspondiente. Si no, devuelve
     * la propia causa basica de mortalidad.
     * 
     * @param idCausa afcm definida por el usuario
     * @return lista de causas basicas de mortalidad asociadas
     */
    protected int[] getCausasAsociadas(int idCausa){
        
        // idCausa is 1-based. Any value above the number of causes in use stands for the total and
        // returns every basic cause. For example, with 3 causes, idCausa 4 gives {1, 2, 3}.
        if (idCausa > getNumCausasCalculo()){
            return getIdsTodasCausas();
        }
        
        if (checkCausas.isSelected()){
            // With grouping, idCausa selects the (idCausa - 1)-th selected key, so it must be at
            // least 1.
            String clave = agrupacionesCausas.getClavesSeleccion().get(idCausa - 1);
            return agrupacionesCausas.getIdCausasAsociadas(clave);
        }
        
        return new int[]{idCausa};
    }
    
    /**
     * Obtiene el conjunto de ids de las causas basicas de mortalidad, independientemente
     * de estar aplicando agrupamiento asociado o no.
     * 
     * @return conjunto de ids de las causas basicas de mortalidad
     */
    protected int[] getIdsTodasCausas(){
        
        // Ids run from 1 to numCausas whether or not grouping is active. For example, numCausas =
        // 3 gives {1, 2, 3}.
        int[] causas = new int[numCausas];
        
        for (int c = 1; c <= numCausas; c++){
            causas[c - 1] = c;
        }
        
        return causas;
    }
    
    /**
     * Obtiene el grupo de edad correspondiente al i-esimo grupo disponible. En caso
     * de no existir asociado devuelve el grupo de edad para el total.
     * 
     * @param i indice
     * @return i-esimo grupo de edades disponible
     */
    protected ItemListaEdad getEdadCalculo(int i, long limInferior, long limSuperior){
        
        ItemListaEdad edadCalculo;
        
        try{
            edadCalculo = getEdadesCalculo(limInferior, limSuperior).get(i);
        }
        catch(IndexOutOfBoundsException ex){
            edadCalculo = getEdadParaTotal();
        }
        
        return edadCalculo;
    }

    protected ItemListaEdad getEdadCalculo(int i){
        
        ItemListaEdad edadCalculo;
        
        try{
            edadCalculo = getEdadesCalculo().get(i);
        }
        catch(IndexOutOfBoundsException ex){
            edadCalculo = getEdadParaTotal();
        }
        
        return edadCalculo;
    }
    
    /**
     * Obtiene el conjunto de causas a tener en cuenta a lo largo de los calculos
     * teniendo en cuenta si se ha seleccionado el agrupamiento por afcm.
     * 
     * @return lista de códigos de las causas
     */
    protected ArrayList<String>getCausasCalculos(){
        
        if(checkCausas.isSelected()){
            return agrupacionesCausas.getClavesSeleccion(); 
        }
        
        return agrupacionesCausas.getCausas();
    }

    
    
    /**
     * Evento para modificar el parametro w. Hay que asegurarse de que es
     * positivo y multiplo de 5. En caso de modificar realmente el
     * valor, se recalculan los grupos de edad de la tabla de datos.
     * @param evt
     */
    protected void jFTFLimiteInferiorWPropertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName()
                .equalsIgnoreCase("value")){
            JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
            long wTemp = getLongFrom(fuente);
            // w must be positive and a multiple of 5. Otherwise the old value is restored; for
            // example, typing 87 puts 85 back. Restoring calls setValue, which fires this same
            // handler again, this time with a valid value.
            if (wTemp <= 0){
                wTemp = getLongFrom(evt.getOldValue());
                fuente.setValue(wTemp);
                fuente.requestFocusInWindow();
            }else if (wTemp % 5 != 0){
                wTemp = getLongFrom(evt.getOldValue());
                fuente.setValue(wTemp);
                fuente.requestFocusInWindow();
            }
            w = wTemp;
            // The table is rebuilt only when w actually changes, which keeps the values already
            // entered in rows that still exist.
            if (w != getLongFrom(evt.getOldValue())){
                // si el w cambia, hay que recalcular las edades
                this.calcularDatos_Agrupaciones(false, false, true);
            }
            if(fuente.hasFocus()){
                fuente.selectAll();
            }
        }
    }


    protected void calcularDatos_Agrupaciones(boolean limpiarDatos, boolean nuevasCausas, boolean nuevosGruposEdad){
        
        // Rebuilds the table for the current w and spinner value. limpiarDatos resets every cell,
        // nuevasCausas recreates the cause definitions, and nuevosGruposEdad recreates the age
        // grouping.
        edades = TipoAgrupaciones.getGruposQuinquenales2(w);
        
        // obtenemos tamaño de la tabla
        numCausas = (int) vista.getJSpinnerK().getValue();
        int filas = edades.size();
        // Columns: 0 = age group, 1–3 = period 1 (lx, nLx, ex), 4–6 = period 2, then two death
        // columns per cause. For example, 2 causes give 7 + 4 = 11 columns.
        int columnas = 7 + 2 * numCausas;
        
        Object[][] datosTmp = new Object[filas][columnas];
  
        // rellenamos los datos de la tabla

        for (int f = 0; f < filas; f++) {
            datosTmp[f][0] = edades.get(f);
            for (int c = 1; c < columnas; c++) {
                // Old values are copied cell by cell. A missing old table, a cell outside its
                // size, or limpiarDatos (which throws on purpose) all fall through to the default
                // for that cell.
                try {
                    if(limpiarDatos){
                        throw new Exception();
                    }
                    
                    datosTmp[f][c] = datos[f][c];
                } catch (Exception ex) {
                    // The ex columns 3 and 6 default to 0.0 as doubles; every other column
                    // defaults to 0 as a long, matching the types written when data are loaded.
                    if(c == 3||c == 6){
                        datosTmp[f][c] = 0.0;
                    }else{
                        datosTmp[f][c] = 0l;
                    }
                }
            }
        }
            
        datos = datosTmp;

        
        // One top header spans the age column, one spans each period, and one spans each cause.
        // For example, 2 causes give 5 top headers.
        metaCabeceras = new String[3+numCausas];
        metaCabeceras[0] = "";
        metaCabeceras[1] = bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2")+" 1";
        metaCabeceras[2] =  bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2")+" 2";
        for(int i = 0; i<numCausas; i++){
            metaCabeceras[i+3]= bundle.getString("LabelCausa.Text")+ " "+ (i+1);
        }
        
        this.cabeceras = new String[columnas];

        this.cabeceras[0] = bundle.getString("ComunController.mensaje35");
        this.cabeceras[1] = "<html>l<sub>x</sub></html>";
        this.cabeceras[2] = "<html><sub>n</sub>L<sub>x</sub></html>";
        this.cabeceras[3] = "<html>e<sub>x</sub></html>";
        this.cabeceras[4] = "<html>l<sub>x</sub></html>";
        this.cabeceras[5] = "<html><sub>n</sub>L<sub>x</sub></html>";
        this.cabeceras[6] = "<html>e<sub>x</sub></html>";
        int causa = 1;

        String[] causas = new String[numCausas];

        // i advances twice per pass, once in the header and once in the update, so each cause gets
        // a period 1 and a period 2 column. causas collects the default names "1", "2", … one per
        // pass.
        for(int i = 7; i<columnas; i++){
            causas[causa-1] = String.valueOf(causa);
            this.cabeceras[i]= bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2")+" 1";
            this.cabeceras[++i]= bundle.getString("AnosVidaPerdidosComparacionPeriodosController.mensaje2")+" 2";
            causa++;
        }
        
        // comprobamos si hay que redefinir las edades asociadas al nuevo w
        if (nuevosGruposEdad){
            vista.getJCheckAgruparPorEdad().setVisible(false);
            vista.getJCheckAgruparPorEdad().setSelected(false);
            agrupacionesEdad = new AgrupacionEdadesForm(vista, true, w, false);
            vista.getJButtonDefinirEdades().setText(bundle.getString("LabelBotonDefinir.Text"));
        }
        // comprobamos si hay que redefinir las causas asociadas al nuevas k
        if (nuevasCausas){
            // comprobamos si se conservaron las causas de las agrupaciones anteriores
            if (!limpiarDatos){
                ArrayList<String> causasAnteriores = agrupacionesCausas.getCausas();
                for(int i = 0; i<numCausas; i++){
                    if(i<causasAnteriores.size()){
                        causas[i] = causasAnteriores.get(i);
                    }
                }

            }
            vista.getJCheckAgruparPorCausas().setVisible(false);
            vista.getJCheckAgruparPorCausas().setSelected(false);
            agrupacionesCausas = new AgrupacionCausasForm(vista, true, causas);
            vista.getJButtonDefinirCausas().setText(bundle.getString("LabelBotonDefinir.Text"));
        }


        addJtabla();

    }
    
    
    protected void addJtabla()
    {


        formTabla.setSize(700, 257);
        formTabla.jPanelTabla.setSize(670, 155);

        // The previous grid is removed first so the panel only ever holds the grid for the current
        // datos.
        if(grid != null){
            formTabla.jPanelTabla.remove(grid);
        }

        grid = new Grid(4, metaCabeceras, cabeceras, datos, 75);
        grid.establecerFormatoEnterosLargo();

        grid.setFactorMultiplicacion(0, 3);
        grid.setFactorMultiplicacion(6, 2);

        grid.establecerFormatoDecimales(2);
        formTabla.jPanelTabla.add(grid);
        grid.setSize(formTabla.jPanelTabla.getWidth(), formTabla.jPanelTabla.getHeight());

    }

    protected void refrescaPanelTablaItems(){
        // Hiding and showing the panel again makes Swing lay it out and repaint it with its
        // current contents.
        vista.getJPanelTabla().setVisible(false);
        vista.getJPanelTabla().setVisible(true);
    }


    /**
     * Evento que lanza el metodo para calcular las tablas de datos en funcion
     * del valor del JSpinner.
     * @param evt
     */
    protected void jSpinnerKStateChanged(ChangeEvent evt) {
        // hay que hacer lo mismo que con el w. Para compsicion de causas
        
        calcularDatos_Agrupaciones(false, true, false);
    }

    protected void jSpinnerKFocusGained(FocusEvent evt) {
        // The original border saved in bordeSpins is what focus loss puts back, so it has to be
        // read before this first change.
        vista.getJSpinnerK().setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    protected void jSpinnerKFocusLost(FocusEvent evt) {
        vista.getJSpinnerK().setBorder(bordeSpins);
    }

    protected void jCheckAgruparPorEdadItemStateChanged(ItemEvent evt) {
        setPluginTransversalPolicy();
    }

    protected void jCheckAgruparPorCausasItemStateChanged(ItemEvent evt) {
        setPluginTransversalPolicy();
    }

    protected void jButtonDefinirEdadesActionPerformed(ActionEvent evt) {
        
        agrupacionesEdad.mostrarDialogo();
        // Si por lo que sea, se ha quedado la lista de agrupaciones vacía
        if (agrupacionesEdad.getModelo().isEmpty()){
            vista.getJButtonDefinirEdades().setText(bundle.getString("LabelBotonDefinir.Text"));
            vista.getJCheckAgruparPorEdad().setSelected(false);
            vista.getJCheckAgruparPorEdad().setVisible(false);
        }else{
            vista.getJButtonDefinirEdades().setText(bundle.getString("ComunController.mensaje12"));
            vista.getJCheckAgruparPorEdad().setSelected(true);
            vista.getJCheckAgruparPorEdad().setVisible(true);                
        }
    }

    protected void jButtonDefinirCausasActionPerformed(ActionEvent evt) {
        agrupacionesCausas.mostrarDialogo();
        boolean activados = false;
        // Grouping counts as active only when at least one selected key maps to an ArrayList.
        // Otherwise the checkbox is cleared and hidden, and the button is reset.
        for(String clave : agrupacionesCausas.getClavesSeleccion()){
            if(agrupacionesCausas.getMapaSeleccion().get(clave)
                      instanceof ArrayList){
                vista.getJButtonDefinirCausas().setText(bundle.getString("ComunController.mensaje12"));
                vista.getJCheckAgruparPorCausas().setSelected(true);  
                vista.getJCheckAgruparPorCausas().setVisible(true);  
                activados = true;
                break;
            }
        }

        if(!activados){
            vista.getJButtonDefinirCausas().setText(bundle.getString("LabelBotonDefinir.Text"));
            vista.getJCheckAgruparPorCausas().setSelected(false);
            vista.getJCheckAgruparPorCausas().setVisible(false);  
        }
    }
    

    /**
     * Comprobar que los datos introducidos por el usuario son correctos.
     *
     * @param datosExternos a comprobar.
     * @return true si los datos son correctos, false en otro caso.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos(datosExternos));
    }
    
     @Override
    public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
        return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
    }
    
    public boolean compruebaDatosExternos3(ComunDatos datosExternos) {
        return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
    }
    
    
    private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos,
            boolean validacionPrevalente) {

        // The missing-value check runs only when the base validation passed, so only one set of
        // errors is shown.
        if (!validacionPrevalente) {
            return false;
        }
        
        return new ValidadorMapaDatosExternosNoTieneMissings()
                .run(datosExternos, getVista(),
                        ValidadorOptions.mostrarErrores);
    }
    
    

}

package renraLia.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.AbstractRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.PieDataset;
import org.jfree.text.G2TextMeasurer;
import org.jfree.text.TextBlock;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

/**
 * Gestor de las cartas (gráficas) del editor de gráficos. Guarda las cartas que se editan, cuál
 * está seleccionada y si los cambios se aplican sólo a ella o a todas, y aplica sobre ellas los
 * cambios que piden los diálogos de edición: escalas, etiquetas de categorías, colores, estilos
 * de líneas y marcadores, textos de la leyenda y fuentes.
 * <p>
 * La leyenda de las gráficas XY y de categorías se fija (setFixedLegendItems) al cambiar alguno
 * de sus elementos, de modo que sus textos, colores, líneas y formas se pueden editar aparte de
 * las series.
 * </p>
 */
public class CartasHandler {

    /**
     * Forma que representa "sin marcador": una elipse de medio punto, que PanelEstilos reconoce
     * como el elemento vacío de su lista de formas.
     */
    public static final Shape SIN_FORMA = new Ellipse2D.Double(0.0, 0.0, 0.5, 0.5);

    /** Cartas editadas */
    private final JFreeChart[] cartas;

    /** Índice de la carta seleccionada */
    private int seleccionada = 0;

    /** Si es true los cambios se aplican a todas las cartas, si no sólo a la seleccionada */
    private boolean modificarTodas = false;

    /**
     * Crea el gestor sobre las cartas indicadas (al menos una).
     *
     * @param cartas cartas a editar
     */
    public CartasHandler(JFreeChart[] cartas) {
        this.cartas = cartas;
    }

    /**
     * Devuelve la carta seleccionada, que es la que leen los diálogos de edición.
     *
     * @return la carta seleccionada
     */
    public JFreeChart getCartaSeleccionada() {
        return cartas[seleccionada];
    }

    /**
     * Selecciona una carta.
     *
     * @param indice índice de la carta
     */
    public void setCartaSeleccionada(int indice) {
        this.seleccionada = indice;
    }

    /**
     * Indica si los cambios se aplican a todas las cartas o sólo a la seleccionada.
     *
     * @param todas true para todas
     */
    public void setModificarTodas(boolean todas) {
        this.modificarTodas = todas;
    }

    /**
     * Devuelve las cartas a las que se aplican los cambios: la seleccionada en primer lugar y,
     * si se modifican todas, las demás a continuación.
     *
     * @return las cartas a modificar
     */
    public JFreeChart[] getCartasAModificar() {
        if (!modificarTodas) {
            return new JFreeChart[]{cartas[seleccionada]};
        }
        JFreeChart[] resultado = new JFreeChart[cartas.length];
        resultado[0] = cartas[seleccionada];
        int j = 1;
        for (int i = 0; i < cartas.length; i++) {
            if (i != seleccionada) {
                resultado[j++] = cartas[i];
            }
        }
        return resultado;
    }

    // *****************************************************************
    // Leyenda
    // *****************************************************************

    /**
     * Devuelve el texto del elemento i de la leyenda de la carta seleccionada.
     *
     * @param i índice del elemento
     * @return el texto
     * @throws IndexOutOfBoundsException si la leyenda no tiene ese elemento
     */
    public String getTextoLeyenda(int i) {
        return getCartaSeleccionada().getPlot().getLegendItems().get(i).getLabel();
    }

    /**
     * Cambia los textos de la leyenda, por orden de elemento.
     *
     * @param textos los nuevos textos
     */
    public void setTextosLeyenda(String[] textos) {
        for (JFreeChart carta : getCartasAModificar()) {
            Plot plot = carta.getPlot();
            if (plot instanceof PiePlot) {
                PiePlot pplot = (PiePlot) plot;
                pplot.setLegendLabelGenerator(
                        new EtiquetasSectores(textos, pplot.getLegendLabelGenerator()));
            } else {
                LegendItemCollection leyenda = getLeyendaFija(plot);
                if (null == leyenda) {
                    continue;
                }
                LegendItemCollection nueva = new LegendItemCollection();
                for (int i = 0; i < leyenda.getItemCount(); i++) {
                    LegendItem item = leyenda.get(i);
                    nueva.add(i < textos.length ? copiaConTexto(item, textos[i]) : item);
                }
                setLeyendaFija(plot, nueva);
            }
            carta.fireChartChanged();
        }
    }

    /**
     * Cambia los colores de los elementos de la leyenda, por orden de elemento.
     *
     * @param colores los colores
     */
    public void setColoresLeyenda(Color... colores) {
        for (JFreeChart carta : getCartasAModificar()) {
            LegendItemCollection leyenda = getLeyendaFija(carta.getPlot());
            if (null == leyenda) {
                continue;
            }
            for (int i = 0; i < leyenda.getItemCount() && i < colores.length; i++) {
                leyenda.get(i).setFillPaint(colores[i]);
                leyenda.get(i).setLinePaint(colores[i]);
            }
            carta.fireChartChanged();
        }
    }

    /**
     * Cambia los trazos de las líneas de los elementos de la leyenda.
     *
     * @param lineas los trazos
     */
    public void setLineasLeyenda(Stroke[] lineas) {
        for (JFreeChart carta : getCartasAModificar()) {
            LegendItemCollection leyenda = getLeyendaFija(carta.getPlot());
            if (null == leyenda) {
                continue;
            }
            for (int i = 0; i < leyenda.getItemCount() && i < lineas.length; i++) {
                if (null != lineas[i]) {
                    leyenda.get(i).setLineStroke(lineas[i]);
                }
            }
            carta.fireChartChanged();
        }
    }

    /**
     * Cambia las formas de los elementos de la leyenda; null oculta la forma.
     *
     * @param formas las formas
     */
    public void setFormasLeyenda(Shape[] formas) {
        for (JFreeChart carta : getCartasAModificar()) {
            LegendItemCollection leyenda = getLeyendaFija(carta.getPlot());
            if (null == leyenda) {
                continue;
            }
            for (int i = 0; i < leyenda.getItemCount() && i < formas.length; i++) {
                LegendItem item = leyenda.get(i);
                if (null == formas[i] || SIN_FORMA.equals(formas[i])) {
                    // Sin marcador: la leyenda muestra sólo la línea, si la tiene
                    item.setShapeVisible(!item.isLineVisible());
                } else {
                    item.setShape(formas[i]);
                    item.setShapeVisible(true);
                }
            }
            carta.fireChartChanged();
        }
    }

    // *****************************************************************
    // Series
    // *****************************************************************

    /**
     * Cambia los colores de las series (o de los sectores en las tartas), por orden de serie.
     * Con un solo color sólo cambia la primera serie.
     *
     * @param colores los colores
     */
    public void setColoresSeries(Color... colores) {
        for (JFreeChart carta : getCartasAModificar()) {
            Plot plot = carta.getPlot();
            if (plot instanceof PiePlot) {
                PiePlot pplot = (PiePlot) plot;
                PieDataset datos = pplot.getDataset();
                for (int i = 0; null != datos && i < datos.getItemCount() && i < colores.length; i++) {
                    pplot.setSectionPaint(datos.getKey(i), colores[i]);
                }
            } else {
                AbstractRenderer renderer = getRenderer(plot);
                if (null == renderer) {
                    continue;
                }
                for (int i = 0; i < colores.length; i++) {
                    renderer.setSeriesPaint(i, colores[i]);
                    LegendItem item = getElementoLeyendaFija(plot, i);
                    if (null != item) {
                        item.setFillPaint(colores[i]);
                        item.setLinePaint(colores[i]);
                    }
                }
            }
            carta.fireChartChanged();
        }
    }

    /**
     * Cambia los trazos de las líneas de las series.
     *
     * @param lineas los trazos
     */
    public void setLineasSeries(Stroke[] lineas) {
        for (JFreeChart carta : getCartasAModificar()) {
            AbstractRenderer renderer = getRenderer(carta.getPlot());
            if (null == renderer) {
                continue;
            }
            for (int i = 0; i < lineas.length; i++) {
                if (null == lineas[i]) {
                    continue;
                }
                renderer.setSeriesStroke(i, lineas[i]);
                LegendItem item = getElementoLeyendaFija(carta.getPlot(), i);
                if (null != item) {
                    item.setLineStroke(lineas[i]);
                }
            }
            carta.fireChartChanged();
        }
    }

    /**
     * Cambia las formas de los marcadores de las series; null (o SIN_FORMA) quita el marcador.
     *
     * @param formas las formas
     */
    public void setFormasSeries(Shape[] formas) {
        for (JFreeChart carta : getCartasAModificar()) {
            AbstractRenderer renderer = getRenderer(carta.getPlot());
            if (null == renderer) {
                continue;
            }
            for (int i = 0; i < formas.length; i++) {
                boolean visible = null != formas[i] && !SIN_FORMA.equals(formas[i]);
                renderer.setSeriesShape(i, visible ? formas[i] : SIN_FORMA);
                if (renderer instanceof XYLineAndShapeRenderer) {
                    ((XYLineAndShapeRenderer) renderer).setSeriesShapesVisible(i, visible);
                } else if (renderer instanceof LineAndShapeRenderer) {
                    ((LineAndShapeRenderer) renderer).setSeriesShapesVisible(i, visible);
                }
            }
            carta.fireChartChanged();
        }
    }

    /**
     * Deja explícitos en la carta seleccionada el color y la forma de cada serie (o el color de
     * cada sector), que por defecto toma el renderer de su lista de colores y formas. Los diálogos
     * de colores y estilos leen esos valores con getSeriesPaint y getSeriesShape.
     */
    public void fijarEstilosSeries() {
        Plot plot = getCartaSeleccionada().getPlot();
        if (plot instanceof PiePlot) {
            PiePlot pplot = (PiePlot) plot;
            PieDataset datos = pplot.getDataset();
            LegendItemCollection leyenda = pplot.getLegendItems();
            for (int i = 0; null != datos && i < datos.getItemCount(); i++) {
                Comparable clave = datos.getKey(i);
                if (null != pplot.getSectionPaint(clave)) {
                    continue;
                }
                for (int j = 0; j < leyenda.getItemCount(); j++) {
                    if (clave.equals(leyenda.get(j).getSeriesKey())) {
                        pplot.setSectionPaint(clave, leyenda.get(j).getFillPaint());
                    }
                }
            }
            return;
        }
        AbstractRenderer renderer = getRenderer(plot);
        if (null == renderer) {
            return;
        }
        int n = Math.max(plot.getLegendItems().getItemCount(), getNumeroSeries(plot));
        for (int i = 0; i < n; i++) {
            if (null == renderer.getSeriesPaint(i)) {
                renderer.setSeriesPaint(i, renderer.lookupSeriesPaint(i), false);
            }
            // La leyenda rellena la forma de cada serie aunque no se dibuje, así que una serie sin
            // marcadores visibles se marca siempre con SIN_FORMA
            boolean visible = true;
            if (renderer instanceof XYLineAndShapeRenderer) {
                visible = ((XYLineAndShapeRenderer) renderer).getItemShapeVisible(i, 0);
            } else if (renderer instanceof LineAndShapeRenderer) {
                visible = ((LineAndShapeRenderer) renderer).getItemShapeVisible(i, 0);
            }
            if (!visible) {
                renderer.setSeriesShape(i, SIN_FORMA, false);
            } else if (null == renderer.getSeriesShape(i)) {
                renderer.setSeriesShape(i, renderer.lookupSeriesShape(i), false);
            }
        }
    }

    // *****************************************************************
    // Escalas
    // *****************************************************************

    /**
     * Cambia la escala del eje vertical (eje de valores) de las cartas XY y de categorías.
     *
     * @param minimo límite inferior
     * @param maximo límite superior
     * @param paso separación entre marcas (no se usa en escala logarítmica)
     * @param logaritmica true para escala logarítmica
     */
    public void setEscalaEjeV(double minimo, double maximo, double paso, boolean logaritmica) {
        for (JFreeChart carta : getCartasAModificar()) {
            Plot plot = carta.getPlot();
            if (plot instanceof XYPlot) {
                XYPlot xyplot = (XYPlot) plot;
                if (xyplot.getRangeAxis() instanceof NumberAxis) {
                    xyplot.setRangeAxis(ajustarEje((NumberAxis) xyplot.getRangeAxis(),
                            minimo, maximo, paso, logaritmica));
                }
            } else if (plot instanceof CategoryPlot) {
                CategoryPlot cplot = (CategoryPlot) plot;
                if (cplot.getRangeAxis() instanceof NumberAxis) {
                    cplot.setRangeAxis(ajustarEje((NumberAxis) cplot.getRangeAxis(),
                            minimo, maximo, paso, logaritmica));
                }
            }
        }
    }

    /**
     * Cambia la escala del eje horizontal (eje del dominio) de las cartas XY.
     *
     * @param minimo límite inferior
     * @param maximo límite superior
     * @param paso separación entre marcas (no se usa en escala logarítmica)
     * @param logaritmica true para escala logarítmica
     */
    public void setEscalaEjeH(double minimo, double maximo, double paso, boolean logaritmica) {
        for (JFreeChart carta : getCartasAModificar()) {
            Plot plot = carta.getPlot();
            if (plot instanceof XYPlot) {
                XYPlot xyplot = (XYPlot) plot;
                if (xyplot.getDomainAxis() instanceof NumberAxis) {
                    xyplot.setDomainAxis(ajustarEje((NumberAxis) xyplot.getDomainAxis(),
                            minimo, maximo, paso, logaritmica));
                }
            }
        }
    }

    /**
     * Devuelve el eje con la nueva escala. Si cambia entre lineal y logarítmica devuelve un eje
     * nuevo de la otra clase con las propiedades del anterior; si no, el mismo eje.
     */
    private NumberAxis ajustarEje(NumberAxis eje, double minimo, double maximo, double paso,
            boolean logaritmica) {
        NumberAxis resultado = eje;
        if (logaritmica && !(eje instanceof LogarithmicAxis) && eje.getClass() == NumberAxis.class) {
            resultado = new LogarithmicAxis(eje.getLabel());
            copiarPropiedades(eje, resultado);
        } else if (!logaritmica && eje instanceof LogarithmicAxis) {
            resultado = new NumberAxis(eje.getLabel());
            copiarPropiedades(eje, resultado);
        }
        if (maximo > minimo) {
            resultado.setRange(minimo, maximo);
        }
        if (!(resultado instanceof LogarithmicAxis) && paso > 0) {
            resultado.setTickUnit(new UnidadConFormato(paso, eje.getTickUnit()));
        }
        return resultado;
    }

    /**
     * Copia el aspecto de un eje en otro.
     */
    private static void copiarPropiedades(Axis origen, Axis destino) {
        destino.setLabelFont(origen.getLabelFont());
        destino.setLabelPaint(origen.getLabelPaint());
        destino.setTickLabelFont(origen.getTickLabelFont());
        destino.setTickLabelPaint(origen.getTickLabelPaint());
        destino.setTickLabelsVisible(origen.isTickLabelsVisible());
        destino.setTickMarksVisible(origen.isTickMarksVisible());
        destino.setAxisLineVisible(origen.isAxisLineVisible());
        destino.setVisible(origen.isVisible());
        if (origen instanceof ValueAxis && destino instanceof ValueAxis) {
            ((ValueAxis) destino).setInverted(((ValueAxis) origen).isInverted());
        }
        if (origen instanceof NumberAxis && destino instanceof NumberAxis) {
            ((NumberAxis) destino).setNumberFormatOverride(((NumberAxis) origen).getNumberFormatOverride());
        }
    }

    // *****************************************************************
    // Categorías
    // *****************************************************************

    /**
     * Define las etiquetas del eje de categorías. En las cartas de categorías, etiquetas trae una
     * etiqueta por cada categoría mostrada (las categorías 0, cadaX, 2*cadaX...) y las demás
     * categorías quedan sin etiqueta. En las pirámides (cartas XY con PiramidesSymbolAxis),
     * etiquetas trae todos los símbolos del eje indicado y se muestra uno de cada cadaX.
     * Se aplica a las cartas a modificar cuyo eje tiene el mismo número de categorías que el de la
     * carta seleccionada.
     *
     * @param etiquetas las etiquetas
     * @param cadaX intervalo entre etiquetas mostradas
     * @param eje índice del eje del dominio (pirámides)
     */
    public void definirCategorias(String[] etiquetas, int cadaX, int eje) {
        int cadaXEtiquetas = Math.max(1, cadaX);
        int numero = getNumeroCategorias(getCartaSeleccionada(), eje);
        Class clasePlot = getCartaSeleccionada().getPlot().getClass();
        for (JFreeChart carta : getCartasAModificar()) {
            if (numero < 0 || getNumeroCategorias(carta, eje) != numero
                    || carta.getPlot().getClass() != clasePlot) {
                continue;
            }
            Plot plot = carta.getPlot();
            if (plot instanceof CategoryPlot) {
                CategoryPlot cplot = (CategoryPlot) plot;
                EjeCategorias nuevo = new EjeCategorias(cplot.getDomainAxis());
                List categorias = cplot.getCategories();
                for (int c = 0, j = 0; c < categorias.size() && j < etiquetas.length; c += cadaXEtiquetas, j++) {
                    nuevo.etiquetas.put((Comparable) categorias.get(c), etiquetas[j]);
                }
                nuevo.setMaximumCategoryLabelWidthRatio(cadaXEtiquetas);
                cplot.setDomainAxis(nuevo);
            } else if (plot instanceof XYPlot) {
                XYPlot xyplot = (XYPlot) plot;
                PiramidesSymbolAxis anterior = (PiramidesSymbolAxis) xyplot.getDomainAxis(eje);
                PiramidesSymbolAxis nuevo = new PiramidesSymbolAxis(anterior.getLabel(), etiquetas,
                        anterior.getPosiciones());
                copiarPropiedades(anterior, nuevo);
                nuevo.setRange(anterior.getRange());
                nuevo.setTickUnit(anterior.getTickUnit());
                nuevo.setGridBandsVisible(anterior.isGridBandsVisible());
                nuevo.setCadaXSimbolos(cadaXEtiquetas);
                xyplot.setDomainAxis(eje, nuevo);
            }
        }
    }

    /**
     * Número de categorías de la carta (o de símbolos del eje de una pirámide); -1 si no tiene.
     */
    private static int getNumeroCategorias(JFreeChart carta, int eje) {
        Plot plot = carta.getPlot();
        if (plot instanceof CategoryPlot) {
            List categorias = ((CategoryPlot) plot).getCategories();
            return null == categorias ? 0 : categorias.size();
        } else if (plot instanceof XYPlot && ((XYPlot) plot).getDomainAxis(eje) instanceof PiramidesSymbolAxis) {
            return ((PiramidesSymbolAxis) ((XYPlot) plot).getDomainAxis(eje)).getSymbols().length;
        }
        return -1;
    }

    // *****************************************************************
    // Fuentes
    // *****************************************************************

    /**
     * Cambia las fuentes de las cartas. Una fuente de tamaño 0 o menor no se aplica.
     *
     * @param titulo fuente del título
     * @param ejes fuente de los títulos de los ejes
     * @param valoresEjes fuente de las marcas de los ejes
     * @param valores fuente de los valores (categorías y sectores)
     * @param leyenda fuente de la leyenda
     * @param anotaciones fuente de las anotaciones de texto (cartas XY)
     */
    public void setFuentesGeneral(Font titulo, Font ejes, Font valoresEjes, Font valores,
            Font leyenda, Font anotaciones) {
        for (JFreeChart carta : getCartasAModificar()) {
            if (valida(titulo) && null != carta.getTitle()) {
                carta.getTitle().setFont(titulo);
            }
            Plot plot = carta.getPlot();
            List<Axis> listaEjes = new ArrayList<Axis>();
            if (plot instanceof XYPlot) {
                XYPlot xyplot = (XYPlot) plot;
                for (int i = 0; i < xyplot.getDomainAxisCount(); i++) {
                    listaEjes.add(xyplot.getDomainAxis(i));
                }
                for (int i = 0; i < xyplot.getRangeAxisCount(); i++) {
                    listaEjes.add(xyplot.getRangeAxis(i));
                }
                if (valida(anotaciones)) {
                    for (Iterator it = xyplot.getAnnotations().iterator(); it.hasNext();) {
                        Object anotacion = it.next();
                        if (anotacion instanceof XYTextAnnotation) {
                            ((XYTextAnnotation) anotacion).setFont(anotaciones);
                        }
                    }
                }
            } else if (plot instanceof CategoryPlot) {
                CategoryPlot cplot = (CategoryPlot) plot;
                for (int i = 0; i < cplot.getDomainAxisCount(); i++) {
                    listaEjes.add(cplot.getDomainAxis(i));
                }
                for (int i = 0; i < cplot.getRangeAxisCount(); i++) {
                    listaEjes.add(cplot.getRangeAxis(i));
                }
                CategoryItemRenderer renderer = cplot.getRenderer();
                if (valida(valores) && null != renderer) {
                    renderer.setBaseItemLabelFont(valores);
                    for (int i = 0; i < getNumeroSeries(cplot); i++) {
                        renderer.setSeriesItemLabelFont(i, valores);
                    }
                }
            } else if (plot instanceof PiePlot && valida(valores)) {
                ((PiePlot) plot).setLabelFont(valores);
            }
            for (Axis eje : listaEjes) {
                if (null == eje) {
                    continue;
                }
                if (valida(ejes)) {
                    eje.setLabelFont(ejes);
                }
                if (valida(valoresEjes)) {
                    eje.setTickLabelFont(valoresEjes);
                }
            }
            if (valida(leyenda)) {
                for (Object subtitulo : carta.getSubtitles()) {
                    if (subtitulo instanceof LegendTitle) {
                        ((LegendTitle) subtitulo).setItemFont(leyenda);
                    }
                }
                LegendItemCollection fija = getLeyendaFijaExistente(plot);
                for (int i = 0; null != fija && i < fija.getItemCount(); i++) {
                    if (null != fija.get(i).getLabelFont()) {
                        fija.get(i).setLabelFont(leyenda);
                    }
                }
            }
            carta.fireChartChanged();
        }
    }

    private static boolean valida(Font fuente) {
        return null != fuente && fuente.getSize() > 0;
    }

    // *****************************************************************
    // Auxiliares
    // *****************************************************************

    /**
     * Copia una carta para editarla sin tocar la original. La leyenda de la copia pasa a leer los
     * elementos del plot copiado. Si la carta no se puede copiar se devuelve la original.
     *
     * @param carta la carta
     * @return la copia
     */
    public static JFreeChart copiar(JFreeChart carta) {
        try {
            JFreeChart copia = (JFreeChart) carta.clone();
            for (Object subtitulo : copia.getSubtitles()) {
                if (subtitulo instanceof LegendTitle) {
                    LegendTitle leyenda = (LegendTitle) subtitulo;
                    org.jfree.chart.LegendItemSource[] fuentes = leyenda.getSources();
                    for (int i = 0; i < fuentes.length; i++) {
                        if (fuentes[i] == carta.getPlot()) {
                            fuentes[i] = copia.getPlot();
                        }
                    }
                    leyenda.setSources(fuentes);
                }
            }
            return copia;
        } catch (Exception e) {
            return carta;
        }
    }

    private static AbstractRenderer getRenderer(Plot plot) {
        Object renderer = null;
        if (plot instanceof XYPlot) {
            renderer = ((XYPlot) plot).getRenderer();
        } else if (plot instanceof CategoryPlot) {
            renderer = ((CategoryPlot) plot).getRenderer();
        }
        return (renderer instanceof AbstractRenderer) ? (AbstractRenderer) renderer : null;
    }

    private static int getNumeroSeries(Plot plot) {
        if (plot instanceof XYPlot && null != ((XYPlot) plot).getDataset()) {
            return ((XYPlot) plot).getDataset().getSeriesCount();
        } else if (plot instanceof CategoryPlot && null != ((CategoryPlot) plot).getDataset()) {
            return ((CategoryPlot) plot).getDataset().getRowCount();
        }
        return 0;
    }

    /**
     * Devuelve la leyenda fija de la carta, fijándola con sus elementos actuales si aún no lo
     * está; null si el plot no admite leyenda fija.
     */
    private static LegendItemCollection getLeyendaFija(Plot plot) {
        LegendItemCollection leyenda = getLeyendaFijaExistente(plot);
        if (null == leyenda && (plot instanceof XYPlot || plot instanceof CategoryPlot)) {
            leyenda = plot.getLegendItems();
            setLeyendaFija(plot, leyenda);
        }
        return leyenda;
    }

    private static LegendItemCollection getLeyendaFijaExistente(Plot plot) {
        if (plot instanceof XYPlot) {
            return ((XYPlot) plot).getFixedLegendItems();
        } else if (plot instanceof CategoryPlot) {
            return ((CategoryPlot) plot).getFixedLegendItems();
        }
        return null;
    }

    private static void setLeyendaFija(Plot plot, LegendItemCollection leyenda) {
        if (plot instanceof XYPlot) {
            ((XYPlot) plot).setFixedLegendItems(leyenda);
        } else if (plot instanceof CategoryPlot) {
            ((CategoryPlot) plot).setFixedLegendItems(leyenda);
        }
    }

    /**
     * Elemento de la leyenda fija que corresponde a la serie indicada del primer renderer, o null
     * si la leyenda no está fijada.
     */
    private static LegendItem getElementoLeyendaFija(Plot plot, int serie) {
        LegendItemCollection leyenda = getLeyendaFijaExistente(plot);
        for (int i = 0; null != leyenda && i < leyenda.getItemCount(); i++) {
            LegendItem item = leyenda.get(i);
            if (item.getDatasetIndex() == 0 && item.getSeriesIndex() == serie) {
                return item;
            }
        }
        return null;
    }

    /**
     * Copia un elemento de la leyenda cambiando su texto (LegendItem no permite cambiarlo).
     */
    private static LegendItem copiaConTexto(LegendItem item, String texto) {
        LegendItem copia = new LegendItem(texto, item.getDescription(), item.getToolTipText(),
                item.getURLText(), item.isShapeVisible(), item.getShape(), item.isShapeFilled(),
                item.getFillPaint(), item.isShapeOutlineVisible(), item.getOutlinePaint(),
                item.getOutlineStroke(), item.isLineVisible(), item.getLine(),
                item.getLineStroke(), item.getLinePaint());
        copia.setDataset(item.getDataset());
        copia.setDatasetIndex(item.getDatasetIndex());
        copia.setSeriesKey(item.getSeriesKey());
        copia.setSeriesIndex(item.getSeriesIndex());
        copia.setLabelFont(item.getLabelFont());
        copia.setLabelPaint(item.getLabelPaint());
        copia.setFillPaintTransformer(item.getFillPaintTransformer());
        return copia;
    }

    /**
     * Unidad de marcas con el paso indicado que escribe los valores con el formato de la unidad
     * que sustituye (por ejemplo, los porcentajes sin signo de las pirámides).
     */
    private static class UnidadConFormato extends NumberTickUnit {

        private final TickUnit formato;

        UnidadConFormato(double paso, TickUnit anterior) {
            super(paso);
            this.formato = (anterior instanceof UnidadConFormato)
                    ? ((UnidadConFormato) anterior).formato : anterior;
        }

        @Override
        public String valueToString(double valor) {
            return null == formato ? super.valueToString(valor) : formato.valueToString(valor);
        }
    }

    /**
     * Eje de categorías que escribe las etiquetas definidas por el usuario; las categorías sin
     * etiqueta quedan en blanco.
     */
    private static class EjeCategorias extends CategoryAxis {

        /** Etiqueta de cada categoría mostrada */
        private final Map<Comparable, String> etiquetas = new HashMap<Comparable, String>();

        EjeCategorias(CategoryAxis anterior) {
            super(anterior.getLabel());
            copiarPropiedades(anterior, this);
            setCategoryLabelPositions(anterior.getCategoryLabelPositions());
            setCategoryLabelPositionOffset(anterior.getCategoryLabelPositionOffset());
            setMaximumCategoryLabelLines(anterior.getMaximumCategoryLabelLines());
            setLowerMargin(anterior.getLowerMargin());
            setUpperMargin(anterior.getUpperMargin());
            setCategoryMargin(anterior.getCategoryMargin());
        }

        @Override
        protected TextBlock createLabel(Comparable categoria, float ancho, RectangleEdge borde,
                Graphics2D g2) {
            String texto = etiquetas.get(categoria);
            return TextUtilities.createTextBlock(null == texto ? "" : texto,
                    getTickLabelFont(categoria), getTickLabelPaint(categoria), ancho,
                    getMaximumCategoryLabelLines(), new G2TextMeasurer(g2));
        }
    }

    /**
     * Generador de los textos de la leyenda de una tarta: el texto i para el sector i y, para los
     * sectores sin texto, el del generador anterior.
     */
    private static class EtiquetasSectores implements PieSectionLabelGenerator, Serializable {

        private final String[] textos;
        private final PieSectionLabelGenerator anterior;

        EtiquetasSectores(String[] textos, PieSectionLabelGenerator anterior) {
            this.textos = textos.clone();
            this.anterior = (anterior instanceof EtiquetasSectores)
                    ? ((EtiquetasSectores) anterior).anterior : anterior;
        }

        @Override
        public String generateSectionLabel(PieDataset datos, Comparable clave) {
            int i = datos.getIndex(clave);
            if (i >= 0 && i < textos.length) {
                return textos[i];
            }
            return null == anterior ? clave.toString() : anterior.generateSectionLabel(datos, clave);
        }

        @Override
        public java.text.AttributedString generateAttributedSectionLabel(PieDataset datos, Comparable clave) {
            return null;
        }
    }
}
